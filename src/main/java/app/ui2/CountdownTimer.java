package app.ui2;

import android.os.CountDownTimer;
import android.view.View;

import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.io.File;

import app.ads.InterstitialAdManager;
import app.ui.LinkDispatcher;

// CountDownTimer used both by GalleryActivity and DownloadMainFragment to delay Ad display until the countdown ends
public final class CountdownTimer extends CountDownTimer {
    // Tag distinguishing the two countdown sources
    public final int mode;
    // GalleryActivity for the gallery countdown, or the link for the DownloadMainFragment countdown
    public final Object source;
    // File for the gallery countdown, or the DownloadMainFragment
    public final Object payload;

    // Countdown used by GalleryActivity
    public CountdownTimer(GalleryActivity galleryActivity, long millisInFuture, File file) {
        // The timer ticks every 1000 ms, and millisInFuture is the total duration.
        super(millisInFuture, 1000L);
        this.mode = 0;
        this.source = galleryActivity;
        this.payload = file;
    }

    // Countdown used by DownloadMainFragment
    public CountdownTimer(DownloadMainFragment downloadMainFragment, String link, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.mode = 1;
        // The argument roles are swapped compared with the gallery constructor: the link goes in
        // source and the fragment in payload.
        this.source = link;
        this.payload = downloadMainFragment;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ((GalleryActivity) this.source).binding.countdownLayout.setVisibility(View.GONE);
                // The countdown is hidden first, then the ad manager gets a listener that holds
                // this timer.
                InterstitialAdManager.getInstance().showAd(new GalleryAdCloseListener(this), (GalleryActivity) this.source);
                return;
            default:
                ((DownloadMainFragment) this.payload).getBinding().countdownLayout.setVisibility(View.GONE);
                // getActivity() returns null if the fragment is detached by the time the timer
                // ends.
                InterstitialAdManager.getInstance().showAd(new LinkDispatcher((String) this.source, (DownloadMainFragment) this.payload), ((DownloadMainFragment) this.payload).getActivity());
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                // Show the remaining seconds
                ((GalleryActivity) this.source).binding.countdownText.setText("" + ((millisUntilFinished / 1000) + 1));
                return;
            default:
                // Same rounding as the gallery branch: 999 ms left shows 1.
                ((DownloadMainFragment) this.payload).getBinding().countdownText.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                return;
        }
    }
}
