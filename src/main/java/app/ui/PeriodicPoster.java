package app.ui;

import android.util.Log;

public final class PeriodicPoster extends Thread {
    public static final int defaultValue = 0;
    public final AudioGalleryFragment host;

    public PeriodicPoster(AudioGalleryFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Loops forever. About once a second it posts a task to the seek bar while a player
        // exists. An interrupt ends the loop.
        do {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            Log.d("Runwa", "run: 1");
            if (host.mediaPlayer != null) {
                host.seekBar.post(() -> { if (host.mediaPlayer != null) host.seekBar.setProgress(host.mediaPlayer.getCurrentPosition()); });
            }
        } while (true);
    }
}
