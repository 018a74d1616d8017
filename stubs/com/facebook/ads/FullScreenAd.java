// Stand-in for Facebook Audience Network's FullScreenAd interface (the SDK is not served).
package com.facebook.ads;

public interface FullScreenAd extends Ad {

    interface ShowConfigBuilder {
    }
}
