package app.ui;

import android.os.CountDownTimer;

import androidx.biometric.BiometricPrompt;

import app.ads.InterstitialAdManager;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * Counts down on screen, then hides the timer and shows an interstitial ad that opens the gallery
 * with the collected links.
 */
public final class DownloadCountDownTimer extends CountDownTimer {
    public final DownloadMainFragment fragment;
    public final BiometricPrompt photoLinks;
    public final BiometricPrompt.PromptInfo videoLinks;

    public DownloadCountDownTimer(DownloadMainFragment downloadMainFragment, BiometricPrompt photos, BiometricPrompt.PromptInfo videos, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = downloadMainFragment;
        this.photoLinks = photos;
        this.videoLinks = videos;
    }

    @Override
    public final void onFinish() {
        this.fragment.getBinding().timerLayout.setVisibility(8);
        InterstitialAdManager.getInstance().showAd(new GalleryOpener(this.fragment, this.photoLinks, this.videoLinks), this.fragment.getActivity());
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The remaining time is rounded down, so one is added: a 3000 ms timer shows 3, 2, 1
        // instead of 2, 1, 0.
        this.fragment.getBinding().timerText.setText(String.valueOf(1 + (millisUntilFinished / 1000)));
    }
}
