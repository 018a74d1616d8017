/*
 * Keeps a banner container's visibility in step with its ad: the container is shown when an ad
 * loads and hidden when loading fails. The other overrides only call the SDK defaults.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {

    public final ViewGroup bannerContainer;

    public BannerAdListener(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        try {
            // Hiding on failure keeps an empty slot from taking up layout space; any exception
            // from the view is printed and swallowed.
            bannerContainer.setVisibility(View.GONE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        try {
            bannerContainer.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }
}
