/*
 * Starts playback once the host's player is prepared, then resets the host's seek bar to 0 and
 * sets its maximum to the duration in milliseconds, the same unit PeriodicPoster uses when it
 * posts the current position.
 */
package app.ui;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.Objects;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioGalleryFragment host;

    public PlayerPreparedListener(AudioGalleryFragment host) {
        this.host = host;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Objects.requireNonNull(host);
        mediaPlayer.start();
        host.seekBar.setProgress(0);
        host.seekBar.setMax(host.mediaPlayer.getDuration());
        Log.d("Prog", "run: " + host.mediaPlayer.getDuration());
    }
}
