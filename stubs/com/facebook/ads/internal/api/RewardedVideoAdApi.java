// Stand-in for Facebook Audience Network's RewardedVideoAdApi (the SDK is not served).
package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

public interface RewardedVideoAdApi {
    FullScreenAd.ShowConfigBuilder buildShowAdConfig();

    Ad.LoadConfigBuilder buildLoadAdConfig();
}
