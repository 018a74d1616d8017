/*
 * Passes the ad SDK's reward callback to DownloadMainFragment's static onRewardEarned, together
 * with the fragment captured at construction and the reward item.
 */
package app.ui;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final DownloadMainFragment fragment;

    public RewardListener(DownloadMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        DownloadMainFragment.onRewardEarned(this.fragment, rewardItem);
    }
}
