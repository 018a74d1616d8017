package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class StaticAdLoadCallback extends InterstitialAdLoadCallback {
    /** Called after an ad has finished loading. */
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // A loaded ad is kept only while AdManager.nativeCount is below 12. Otherwise it is
        // dropped and the earlier value stays.
        if (AdManager.nativeCount < 12) {
            AdManager.interstitialAd = interstitialAd;
        }
    }
    /** Called when an ad fails to load. */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load clears any earlier ad.
        AdManager.interstitialAd = null;
    }
}
