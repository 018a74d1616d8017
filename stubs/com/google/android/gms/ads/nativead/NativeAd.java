// Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served; no native ad ever exists).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
