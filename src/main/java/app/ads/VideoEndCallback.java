package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * This only forwards to the base callback and adds nothing when a video ends.
 */
public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    /** Called when a video playback has ended. */
    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
