// Stand-in for Google Mobile Ads' VideoController (the ads SDK is not served).
package com.google.android.gms.ads;

public final class VideoController {

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() { }
    }
}
