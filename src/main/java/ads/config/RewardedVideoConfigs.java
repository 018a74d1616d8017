package ads.config;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

// Factory class for building show/load configs for rewarded video ads
public abstract class RewardedVideoConfigs {
    /**
     * Forwards to the API object. A null api throws NullPointerException.
     */
    public static FullScreenAd.ShowConfigBuilder showConfig(RewardedVideoAdApi api) {
        return api.buildShowAdConfig();
    }

    /**
     * Same pass-through for load settings.
     */
    public static Ad.LoadConfigBuilder loadConfig(RewardedVideoAdApi api) {
        return api.buildLoadAdConfig();
    }
}
