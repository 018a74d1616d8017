/*
 * Exposes an InterstitialAdApi's load-config and show-config builders through two static methods,
 * each returning whatever builder the given api object creates.
 */
package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

// Factory class for building show/load configs for interstitial ads
public abstract class InterstitialConfigs {
    public static FullScreenAd.ShowConfigBuilder showConfig(InterstitialAdApi api) {
        return api.buildShowAdConfig();
    }

    public static Ad.LoadConfigBuilder loadConfig(InterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }
}
