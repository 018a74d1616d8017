/*
 * Shows a countdown in the fragment's timer views, one update per second. When the countdown ends,
 * it hides the timer and passes the activity and a GalleryOpener, built from the stored biometric
 * prompt and prompt info, to the interstitial ad manager.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import androidx.biometric.BiometricPrompt;

import app.ads.InterstitialAdManager;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * Counts down on screen, then hides the timer and shows an interstitial ad that opens the gallery.
 */
public final class DownloadCountDownTimer extends CountDownTimer {
    public final DownloadMainFragment fragment;
    public final BiometricPrompt biometricPrompt;
    public final BiometricPrompt.PromptInfo promptInfo;

    public DownloadCountDownTimer(DownloadMainFragment downloadMainFragment, BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo, long millisInFuture) {
        // The total comes from the caller, and the tick interval is fixed at 1000 ms.
        super(millisInFuture, 1000L);
        this.fragment = downloadMainFragment;
        this.biometricPrompt = biometricPrompt;
        this.promptInfo = promptInfo;
    }

    @Override
    public final void onFinish() {
        this.fragment.getBinding().timerLayout.setVisibility(View.GONE);
        InterstitialAdManager.getInstance().showAd(new GalleryOpener(this.fragment, this.biometricPrompt, this.promptInfo), this.fragment.getActivity());
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Shows whole seconds rounded up. For example, 2500 ms left gives 2500/1000 = 2, plus 1,
        // so the text reads "3".
        this.fragment.getBinding().timerText.setText(String.valueOf(1 + (millisUntilFinished / 1000)));
    }
}
