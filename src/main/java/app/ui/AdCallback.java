/*
 * Reacts to full-screen ad events for DownloadMainFragment, with the int given at construction
 * picking the branch. Dismissing an ad whose callback holds a nonzero value loads a new rewarded
 * ad with a callback holding 0, and a callback holding 0 shows a completion message once its ad
 * appears. Showing any ad clears the shared AdManager.rewardedAd, and a failed show unchecks the
 * reward toggle.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import app.ads.AdManager;
import utils.AppUtils;

public final class AdCallback extends FullScreenContentCallback {

    public final int n;
    public final DownloadMainFragment fragment;


    @Override
    public void onAdDismissedFullScreenContent() {
        switch (n) {
            case 0:
                return;
            default:
                // The new callback holds 0, so dismissing its ad loads nothing further.
                AdManager.loadRewardedAd(fragment.myselectedActivity, new AdCallback(fragment, 0));
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        if (fragment.getBinding().rewardToggle.isChecked()){
            fragment.getBinding().rewardToggle.setChecked(false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (n) {
            case 0:
                AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.completad));
                AdManager.rewardedAd = null;
                return;
            default:
                AdManager.rewardedAd = null;
                return;
        }
    }

    public AdCallback(DownloadMainFragment fragment,int n) {
        this.fragment = fragment;
        this.n = n;
    }
}
