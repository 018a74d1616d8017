package app.ui;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import app.ads.AdClosedListener;
import utils.AppUtils;

import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * After the ad closes, this opens the gallery. It goes through the auth helper first, but only
 * when authentication is enabled and the device can authenticate.
 */
public final class GalleryOpener implements AdClosedListener {
    public final DownloadMainFragment fragment;
    public final BiometricPrompt authHelper;
    public final BiometricPrompt.PromptInfo authResult;

    public GalleryOpener(DownloadMainFragment fragment, BiometricPrompt authHelper, BiometricPrompt.PromptInfo authResult) {
        this.fragment = fragment;
        this.authHelper = authHelper;
        this.authResult = authResult;
    }

    @Override
    public final void onAdClosed() {
        try {
            if (AppUtils.authEnabled && AppUtils.canAuthenticate(this.fragment.myselectedActivity)) {
                this.authHelper.authenticate(this.authResult);
            } else {
                Intent iToGallery = new Intent(this.fragment.getContext(), GalleryActivity.class);
                this.fragment.startActivity(iToGallery);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // With authentication on, a failing check keeps the gallery closed.
            if (!AppUtils.authEnabled) {
                Intent iToGallery2 = new Intent(this.fragment.getContext(), GalleryActivity.class);
                this.fragment.startActivity(iToGallery2);
            }
        }
    }
}
