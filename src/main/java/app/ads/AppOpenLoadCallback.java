/*
 * Hands a successfully loaded app-open ad to the given AppOpenManager by storing it in its
 * appOpenAd field; a failed load only logs the error.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.qvsoft.videodownloader.utils.AppOpenManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {

        super.onAdLoaded(appOpenAd);

        appOpenManager.appOpenAd = appOpenAd;

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {

        super.onAdFailedToLoad(loadAdError);

        // Failure leaves appOpenAd as it was, so any previously stored ad stays in place.
        Log.d("AppOpenManager", "error in loading "+loadAdError);
    }
}
