/*
 * Reacts to a value returned to a WebView callback. It marks the shared click flag, logs the value
 * and schedules a PeriodicUiRunnable 3000 ms later on the given handler, passing along the shared
 * photo and video holders and the started flag. The boolean arrays and holders are shared by
 * reference with whoever created this object, so their state is visible across callbacks.
 * caseIndex only picks which mode number the runnable receives.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import util.TaskCallback;

public final class DownloadStartCallback implements ValueCallback {
    public final int caseIndex;
    /**
     * One-element arrays act as mutable flags, shared with the other objects built from the same
     * arrays.
     */
    public final boolean[] isDownloadClicked;
    public final Handler handler;
    public final DownloadMainFragment fragment;
    public final TaskCallback photoLinks;
    public final TaskCallback videoLinks;
    public final boolean[] isDownloadStarted;

    public DownloadStartCallback(boolean[] clickedFlag, Handler handler, DownloadMainFragment downloadMainFragment, TaskCallback photos, TaskCallback videos, boolean[] startedFlag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.isDownloadClicked = clickedFlag;
        this.handler = handler;
        this.fragment = downloadMainFragment;
        this.photoLinks = photos;
        this.videoLinks = videos;
        this.isDownloadStarted = startedFlag;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Both branches do the same work, except that case 0 gives PeriodicUiRunnable mode 0 and
        // every other index gives it 1.
        switch (this.caseIndex) {
            case 0:
                boolean[] clicked = isDownloadClicked;
                Handler handler2 = handler;
                DownloadMainFragment downloadMainFragment = fragment;
                TaskCallback photos = photoLinks;
                TaskCallback videos = videoLinks;
                boolean[] started = isDownloadStarted;
                // The value must be a String or null. Any other type throws ClassCastException
                // here, outside the try.
                String value = (String) obj;
                // The click is marked before scheduling, so the flag is set even if posting then
                // fails.
                clicked[0] = true;
                Log.e("workkkk0", "binding.progressBar reciveing data1 " + value);
                try {
                    // The runnable gets the same holders and started flag by reference and runs
                    // 3000 ms later on this handler.
                    handler2.postDelayed(new PeriodicUiRunnable(downloadMainFragment, handler2, photos, videos, started, 0), 3000);
                    return;
                } catch (Exception e) {
                    // If scheduling throws, the fragment dismisses its dialog through its error
                    // path instead.
                    e.printStackTrace();
                    downloadMainFragment.dismissMyDialogErrorToastFrag();
                    return;
                }
            default:
                boolean[] clicked2 = isDownloadClicked;
                Handler handler3 = handler;
                DownloadMainFragment downloadMainFragment2 = fragment;
                TaskCallback photos2 = photoLinks;
                TaskCallback videos2 = videoLinks;
                boolean[] started2 = isDownloadStarted;
                String value2 = (String) obj;
                clicked2[0] = true;
                Log.e("workkkk0", "binding.progressBar reciveing data1 " + value2);
                try {
                    handler3.postDelayed(new PeriodicUiRunnable(downloadMainFragment2, handler3, photos2, videos2, started2, 1), 3000);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    downloadMainFragment2.dismissMyDialogErrorToastFrag();
                    return;
                }
        }
    }
}
