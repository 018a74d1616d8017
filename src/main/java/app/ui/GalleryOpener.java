package app.ui;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import app.ads.AdClosedListener;
import utils.AppUtils;

import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * After the ad closes, this opens the gallery. It goes through the biometric prompt first, but only
 * when authentication is enabled and the device can authenticate.
 */
public final class GalleryOpener implements AdClosedListener {
    public final DownloadMainFragment fragment;
    public final BiometricPrompt biometricPrompt;
    public final BiometricPrompt.PromptInfo promptInfo;

    public GalleryOpener(DownloadMainFragment fragment, BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo) {
        this.fragment = fragment;
        this.biometricPrompt = biometricPrompt;
        this.promptInfo = promptInfo;
    }

    @Override
    public final void onAdClosed() {
        try {
            if (AppUtils.authEnabled && AppUtils.canAuthenticate(this.fragment.myselectedActivity)) {
                this.biometricPrompt.authenticate(this.promptInfo);
            } else {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), GalleryActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // With authentication on, a failing check keeps the gallery closed.
            if (!AppUtils.authEnabled) {
                this.fragment.startActivity(new Intent(this.fragment.getContext(), GalleryActivity.class));
            }
        }
    }
}
