/*
 * Receives the result of a rewarded ad load and publishes it in the shared AdManager.rewardedAd
 * field.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final FullScreenContentCallback contentCallback;

    public RewardedLoadCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", loadAdError.getMessage());
        // Clearing the field on failure means callers find null instead of an older ad.
        AdManager.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        AdManager.rewardedAd = ad;
        Log.d("TAG", "Ad was loaded.");
        // Attaching the caller's callback here routes the ad's full-screen events to the code that
        // requested the load.
        AdManager.rewardedAd.setFullScreenContentCallback(contentCallback);
    }
}
