/*
 * Keeps one shared interstitial ad. init starts the Mobile Ads SDK and requests an ad, and
 * RetryLoadCallback stores the result in the static loadedAd. showAd displays that ad, or, when
 * there is none, tells the caller at once that the ad is closed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdManager {
    public AdClosedListener callback;
    public static InterstitialAdManager instance;
    public static InterstitialAd loadedAd;
    /**
     * Set by RetryLoadCallback after the first failed load so that only one retry runs; showAd
     * clears it so a later load may retry again.
     */
    public boolean loadRetried = false;



    public final void showAd(AdClosedListener listener, Activity activity) {
        if (loadedAd != null) {
            loadRetried = false;
            loadedAd.show(activity);
            this.callback = listener;
        } else {
            listener.onAdClosed();
        }
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    public final void init(Context context, String adUnitId) {
        try {
            MobileAds.initialize(context, new AdInitListener());
            this.loadAd(context, adUnitId);
        } catch (Exception ex) {
            Log.e("Catch in init", String.valueOf(ex.getMessage()));
        }
    }

    public final void loadAd(Context context, String adUnitId) {
        // Makes no request while an ad is already held, so repeated calls do not stack loads.
        if (loadedAd == null) {
            InterstitialAd.load(context, adUnitId, (new AdRequest.Builder()).build(), new RetryLoadCallback(this, context, adUnitId));
        }
    }
}
