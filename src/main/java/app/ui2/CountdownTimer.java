package app.ui2;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
    public CountdownTimer(GalleryActivity galleryActivity, long j, File file) {
        // The timer ticks every 1000 ms, and j is the total duration in milliseconds.
        super(j, 1000L);
        this.mode = 0;
        this.source = galleryActivity;
        this.payload = file;
    }

    // Countdown used by DownloadMainFragment
    public CountdownTimer(DownloadMainFragment downloadMainFragment, String str, long j) {
        super(j, 1000L);
        this.mode = 1;
        // The argument roles are swapped compared with the gallery constructor: the link goes in
        // source and the fragment in payload.
        this.source = str;
        this.payload = downloadMainFragment;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ((RelativeLayout) ((GalleryActivity) this.source).binding.countdownLayout).setVisibility(8);
                // The countdown is hidden first, then the ad manager gets a listener that holds
                // this timer.
                InterstitialAdManager.getInstance().showAd(new GalleryAdCloseListener(this), (GalleryActivity) this.source);
                return;
            default:
                ((DownloadMainFragment) this.payload).getBinding().countdownLayout.setVisibility(8);
                // getActivity() returns null if the fragment is detached by the time the timer
                // ends.
                InterstitialAdManager.getInstance().showAd(new LinkDispatcher((String) this.source, (DownloadMainFragment) this.payload), ((DownloadMainFragment) this.payload).getActivity());
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.mode) {
            case 0:
                // Show the remaining seconds
                ((TextView) ((GalleryActivity) this.source).binding.countdownText).setText("" + ((j / 1000) + 1));
                return;
            default:
                // Same rounding as the gallery branch: 999 ms left shows 1.
                long j2 = (j / 1000) + 1;
                ((DownloadMainFragment) this.payload).getBinding().countdownText.setText(String.valueOf(j2));
                return;
        }
    }
}
