// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the ads SDK is not served); the loaded ad is handed on as an Object, as the app's callbacks take it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object interstitialAd) { }

    public void onAdFailedToLoad(LoadAdError loadAdError) { }
}
