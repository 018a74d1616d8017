package app.ui2;

import android.view.View;

import com.qvsoft.videodownloader.activities.VideoPlayActivity;

// OnClickListener for the video play activity, dispatches the click based on a tag
public final class VideoPlayClickListener implements View.OnClickListener {
    // Tag identifying which button was clicked, selects the branch in onClick()
    public final int action;
    // Reference to the host VideoPlayActivity
    public final VideoPlayActivity activity;

    /**
     * Tag 0 delegates to the activity, 1 goes back, and any other value hides the play button and
     * starts playback.
     */
    public VideoPlayClickListener(VideoPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The clicked view is not passed on. The activity handles this tag by itself.
                VideoPlayActivity.handleClick(this.activity);
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            default:
                // This branch assumes the binding is already inflated, because both views are read
                // from it.
                this.activity.binding.playButton.setVisibility(View.GONE);
                // Hide the play button and start playback
                this.activity.binding.videoView.start();
                return;
        }
    }
}
