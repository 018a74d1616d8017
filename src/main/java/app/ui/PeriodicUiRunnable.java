package app.ui;

import android.app.Activity;
import android.os.Handler;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.Objects;

import util.TaskCallback;

/**
 * Reposts itself every 3500 ms and each time queues a PeriodicProbeTask on the UI thread. Mode 0
 * passes 0 and any other mode passes 1. The chain ends only when its callbacks are removed from
 * this handler.
 */
public final class PeriodicUiRunnable implements Runnable {

    public final int mode;
    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final TaskCallback firstList;
    public final TaskCallback secondList;
    public final boolean[] flags;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Activity activity = this.fragment.myselectedActivity;
                // Throws if the fragment has no activity. Because the next post is never reached,
                // that also ends the chain.
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new PeriodicProbeTask(this.fragment, this.firstList, this.secondList, this.flags, this.handler, 0));
                Handler handler2 = this.handler;
                PeriodicUiRunnable runnable = this;
                long delayMillis = 3500;
                handler2.postDelayed(runnable, delayMillis);
                return;
            }
            default: {
                Activity activity = this.fragment.myselectedActivity;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new PeriodicProbeTask(this.fragment, this.firstList, this.secondList, this.flags, this.handler, 1));
                Handler handler2 = this.handler;
                PeriodicUiRunnable runnable = this;
                long delayMillis = 3500;
                handler2.postDelayed(runnable, delayMillis);
                return;
            }
        }
    }

    public PeriodicUiRunnable(DownloadMainFragment downloadMainFragment, Handler handler2, TaskCallback pageCallback, TaskCallback pageCallback2, boolean[] pageCallbackArr, int mode) {
        this.mode = mode;
        this.fragment = downloadMainFragment;
        this.handler = handler2;
        this.firstList = pageCallback;
        this.secondList = pageCallback2;
        this.flags = pageCallbackArr;
    }
}
