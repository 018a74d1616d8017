package app.ui;

import android.content.Intent;

import androidx.biometric.NuUhy_2;
import androidx.biometric.nUH_2;

import app.ads.AdClosedListener;
import app.utils.AppUtils;

import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * After the ad closes, this opens the gallery. It goes through the auth helper first, but only
 * when authentication is enabled and the device can authenticate.
 */
public final class GalleryOpener implements AdClosedListener {
    public final DownloadMainFragment fragment;
    public final nUH_2 authHelper;
    public final NuUhy_2 authResult;

    public GalleryOpener(DownloadMainFragment fragment, nUH_2 authHelper, NuUhy_2 authResult) {
        this.fragment = fragment;
        this.authHelper = authHelper;
        this.authResult = authResult;
    }

    @Override
    public final void onAdClosed() {
        try {
            if (AppUtils.authEnabled && AppUtils.canAuthenticate(this.fragment.myselectedActivity)) {
                this.authHelper.aux(this.authResult);
            } else {
                Intent iToGallery = new Intent(this.fragment.getContext(), GalleryActivity.class);
                this.fragment.startActivity(iToGallery);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent iToGallery2 = new Intent(this.fragment.getContext(), GalleryActivity.class);
            this.fragment.startActivity(iToGallery2);
        }
    }
}
