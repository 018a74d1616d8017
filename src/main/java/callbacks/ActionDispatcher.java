/*
 * Plays the tapped row's file in the fragment's single MediaPlayer, creating it on first use and
 * resetting it before each later file; preparation is asynchronous and PlayerPreparedListener
 * takes over once the player is ready.
 */
package callbacks;

import android.media.MediaPlayer;
import android.view.View;

import app.ui.AudioGalleryFragment;
import app.ui.PlayerPreparedListener;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.SongInfo;

import utils.AppUtils;

/**
 * Click on an audio row (action 14): plays the row's file in the fragment's one player.
 */
public final class ActionDispatcher implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ActionDispatcher(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AudioGalleryFragment fragment = (AudioGalleryFragment) target;
        // The row view's tag must be its SongInfo; any other tag makes this cast throw before the
        // try.
        SongInfo song = (SongInfo) view.getTag();
        try {
            if (fragment.mediaPlayer == null) {
                fragment.mediaPlayer = new MediaPlayer();
            } else {
                // reset() returns the player to its idle state, the only state where setDataSource
                // is accepted.
                fragment.mediaPlayer.reset();
            }
            fragment.mediaPlayer.setDataSource(song.path);
            fragment.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(fragment));
            fragment.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.error_occ));
        }
    }
}
