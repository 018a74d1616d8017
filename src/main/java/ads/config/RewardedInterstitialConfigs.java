package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

// Factory class for building show/load configs for rewarded interstitial ads
public abstract class RewardedInterstitialConfigs {
    // Builds a ShowConfigBuilder from the API layer
    public static FullScreenAd.ShowConfigBuilder showConfig(RewardedInterstitialAdApi api) {
        // Plain pass-through to the API object. The class keeps no state and is abstract so it
        // cannot be instantiated directly.
        return api.buildShowAdConfig();
    }

    // Builds a LoadConfigBuilder from the API layer
    public static Ad.LoadConfigBuilder loadConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }
}
