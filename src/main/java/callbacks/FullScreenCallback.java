package callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.InterstitialAdManager;
import app.ads.RetryLoadCallback;

/**
 * Content callback of a loaded interstitial. Whether the ad is dismissed or fails to show, the
 * shown ad is dropped, the next one is requested and the waiting flow goes on.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final RetryLoadCallback owner;
    public final int mode;

    public FullScreenCallback(RetryLoadCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        goOn();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        goOn();
    }

    private void goOn() {
        InterstitialAdManager.loadedAd = null;
        owner.manager.loadAd(owner.context, owner.adUnitId);
        if (owner.manager.callback != null) {
            owner.manager.callback.onAdClosed();
        }
    }
}
