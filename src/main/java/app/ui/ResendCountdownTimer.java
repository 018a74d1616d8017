/*
 * A countdown that ticks once per second. On each tick it writes the remaining whole seconds into
 * the fragment's countdown text. When it finishes, it hides the countdown layout and asks the
 * shared interstitial manager to show an ad, with an AdClosedListener bound to the fragment.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class ResendCountdownTimer extends CountDownTimer {
    public final DownloadMainFragment fragment;

    @Override
    public final void onFinish() {
        // The countdown is hidden before the interstitial is shown.
        this.fragment.getBinding().countdownLayout.setVisibility(View.GONE);
        InterstitialAdManager.getInstance().showAd(new AdClosedListener(this.fragment), this.fragment.getActivity());
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Adding 1 rounds up. For example, 4500 ms becomes 4 + 1, shown as "5", and 999 ms shows
        // "1".
        this.fragment.getBinding().countdownText.setText(String.valueOf(millisUntilFinished / 1000L + 1L));
    }

    public ResendCountdownTimer(final DownloadMainFragment fragment, final long millisInFuture) {
        // The tick interval is fixed at 1000 ms. Only the total duration comes from the caller.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }
}
