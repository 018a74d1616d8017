/*
 * Receives the result of one interstitial load started by InterstitialAdManager.loadAd. A loaded
 * ad goes into the manager's static loadedAd with a full-screen callback attached. A failure
 * clears loadedAd and asks the manager for one more load.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import callbacks.FullScreenCallback;

public final class RetryLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Context context;
    public final String adUnitId;

    @Override
    /** Called after an ad has finished loading. */
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        InterstitialAdManager.loadedAd = ad;
        ad.setFullScreenContentCallback(new FullScreenCallback(this, 1));
    }

    @Override
    /** Called when an ad fails to load. */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        InterstitialAdManager.loadedAd = null;
        // Example: the first failure sets loadRetried and reloads; if that retry also fails,
        // loadRetried is already true, so no further load starts until showAd resets it.
        if (!manager.loadRetried) {
            manager.loadRetried = true;
            manager.loadAd(context, adUnitId);
        }
    }

    public RetryLoadCallback(InterstitialAdManager manager, Context context, String adUnitId) {
        super();
        this.manager = manager;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
