/*
 * Self-repeating poll. Each run posts a PeriodicProbeTask onto the UI thread and then reschedules
 * itself on the handler 3500 ms later. The task gets mode 0, or 1 for any other mode, along with
 * the shared callbacks, started flags and handler. The loop goes on until the handler's pending
 * callbacks are removed.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.Objects;

import util.TaskCallback;

public final class PeriodicUiRunnable implements Runnable {

    public final int mode;
    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final TaskCallback photoLinks;
    public final TaskCallback videoLinks;
    /**
     * The array is shared by reference with every probe task created here, so a write made through
     * it by one task is visible to later ones.
     */
    public final boolean[] downloadStarted;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Activity activity = this.fragment.myselectedActivity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new PeriodicProbeTask(this.fragment, this.photoLinks, this.videoLinks, this.downloadStarted, this.handler, 0));
                // Rescheduling right after posting spaces the runs about 3500 ms apart on the
                // handler, for example at t, t+3500 and t+7000.
                this.handler.postDelayed(this, 3500);
                return;
            }
            default: {
                Activity activity = this.fragment.myselectedActivity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new PeriodicProbeTask(this.fragment, this.photoLinks, this.videoLinks, this.downloadStarted, this.handler, 1));
                this.handler.postDelayed(this, 3500);
                return;
            }
        }
    }

    public PeriodicUiRunnable(DownloadMainFragment downloadMainFragment, Handler handler, TaskCallback photos, TaskCallback videos, boolean[] started, int mode) {
        this.mode = mode;
        this.fragment = downloadMainFragment;
        this.handler = handler;
        this.photoLinks = photos;
        this.videoLinks = videos;
        this.downloadStarted = started;
    }
}
