/*
 * The ads SDK calls this once a native ad has loaded, and it wraps the ad in a fresh NativeAdView
 * built on the stored context. The frame is emptied before the view is added, so a later load
 * replaces the earlier ad instead of stacking on it. The frame is made visible only once an ad is
 * in it.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded native ad into the template frame, replacing what the frame held.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Context context;
    public final FrameLayout templateView;

    public NativeAdLoadedListener(Context context, FrameLayout templateView) {
        this.context = context;
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(context);
        adView.setNativeAd(nativeAd);
        templateView.removeAllViews();
        templateView.addView(adView);
        templateView.setVisibility(View.VISIBLE);
    }
}
