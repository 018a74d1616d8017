/*
 * Receives the value of a WebView JavaScript evaluation in one of two modes. Mode 0 logs the value
 * and schedules a DownloadScriptRunnable on the handler 2000 ms later. Mode 1 clicks the page's
 * closeModalBtn, splits the value into links and sorts them into video and photo lists. On the
 * first call that finds any link, it dismisses the dialog, clears the handler's queue and passes
 * every collected link to FileSaver.downloadFile.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.ArrayList;
import java.util.Objects;

import downloads.FileSaver;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import tasks.DownloadScriptRunnable;
import utils.AppUtils;

public final class ScriptResultCallback implements ValueCallback {

    public final int kind;
    public final Handler handler;
    public final DownloadMainFragment fragment;
    public final ArrayList videoLinks;
    public final ArrayList photoLinks;
    /**
     * Kotlin BooleanRef shared by reference. Once element is true, no later call of this code
     * holding the same ref starts another download batch.
     */
    public final Ref.BooleanRef downloadStarted;

    @Override
    public final void onReceiveValue(Object obj) {
        switch (kind) {
            case 0: {
                Handler handler2 = this.handler;
                DownloadMainFragment downloadFragment = this.fragment;
                ArrayList videos = this.videoLinks;
                ArrayList photos = this.photoLinks;
                Ref.BooleanRef isDownloadStarted = this.downloadStarted;
                String value = (String) obj;
                Log.e("workkkk0", "binding.progressBar reciveing data " + value);
                try {
                    // The runnable gets the same handler, lists and flag. If scheduling throws,
                    // the error toast is shown instead.
                    handler2.postDelayed(new DownloadScriptRunnable(downloadFragment, handler2, videos, photos, isDownloadStarted), 2000);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    downloadFragment.dismissMyDialogErrorToastFrag();
                    return;
                }
            }
            default: {
                DownloadMainFragment downloadFragment = this.fragment;
                ArrayList videos = this.videoLinks;
                ArrayList photos = this.photoLinks;
                Ref.BooleanRef isDownloadStarted = this.downloadStarted;
                Handler handler2 = this.handler;
                String html = (String) obj;
                Log.e("workkkk0", "binding.progressBar reciveing data " + html);
                downloadFragment.getBinding().webView.evaluateJavascript("javascript:(function() { var bbb = document.getElementById('closeModalBtn');bbb.click();})();", ProgressLogCallback.INSTANCE);
                // the received value holds links separated by "@_@"
                for (String it : StringsKt.split(html, new String[]{"@_@"}, false, 0)) {
                    // A piece goes to videos when it contains /?token= and none of the four
                    // excluded page paths. All contains checks here are case-sensitive.
                    if (StringsKt.contains(it, "/?token=", false) && !StringsKt.contains(it, "/instagram-story-download", false) && !StringsKt.contains(it, "/instagram-reels-video-download", false) && !StringsKt.contains(it, "/instagram-photo-download", false) && !StringsKt.contains(it, "/instagram-story-viewer", false)) {
                        Log.d("HTML vid", "" + it);
                        videos.add(it);
                    }
                    // A piece goes to photos when it contains instagram but not /?token=, with the
                    // same exclusions, so no piece lands in both lists.
                    if (StringsKt.contains(it, "instagram", false) && !StringsKt.contains(it, "/?token=", false) && !StringsKt.contains(it, "/instagram-story-download", false) && !StringsKt.contains(it, "/instagram-reels-video-download", false) && !StringsKt.contains(it, "/instagram-photo-download", false) && !StringsKt.contains(it, "/instagram-story-viewer", false)) {
                        Log.d("HTMLimg", "" + it);
                        photos.add(it);
                    }
                }
                // Runs once per shared flag and only after at least one link exists. For example,
                // with 0 videos and 2 photos the batch starts, but a later call with more links
                // does nothing.
                if (!isDownloadStarted.element && (videos.size() > 0 || photos.size() > 0)) {
                    downloadFragment.dismissMyDialogFrag();
                    // removeCallbacksAndMessages(null) drops everything still queued on this
                    // handler, so nothing already posted to it runs after the batch starts.
                    handler2.removeCallbacksAndMessages(null);
                    // The flag is set before the downloads, so this block cannot start a second
                    // batch.
                    isDownloadStarted.element = true;
                    int size = videos.size();
                    int i = 0;
                    while (i < size) {
                        FragmentActivity activity = downloadFragment.myselectedActivity;
                        Objects.requireNonNull(activity);
                        // The name is the username, _instagram_, the current milliseconds and the
                        // URL-derived name. Two links with the same URL name therefore still
                        // differ once the clock has advanced between calls.
                        FileSaver.downloadFile(activity, (String) videos.get(i), downloadFragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + AppUtils.nameFromUrl((String) videos.get(i)), ".mp4");
                        i++;
                    }
                    int photoCount = photos.size();
                    for (int j = 0; j < photoCount; j++) {
                        FragmentActivity activity2 = downloadFragment.myselectedActivity;
                        Objects.requireNonNull(activity2);
                        FileSaver.downloadFile(activity2, (String) photos.get(j), downloadFragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + "_" + AppUtils.nameFromUrl((String) photos.get(j)), ".png");
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The handler-first constructor sets mode 0 and the handler-last one below sets mode 1, so
     * argument order alone picks the behaviour.
     */
    public ScriptResultCallback(Handler handler2, DownloadMainFragment downloadFragment, ArrayList videos, ArrayList photos, Ref.BooleanRef isDownloadStarted) {
        this.kind = 0;
        this.handler = handler2;
        this.fragment = downloadFragment;
        this.videoLinks = videos;
        this.photoLinks = photos;
        this.downloadStarted = isDownloadStarted;
    }

    public ScriptResultCallback(DownloadMainFragment downloadFragment, ArrayList videos, ArrayList photos, Ref.BooleanRef isDownloadStarted, Handler handler2) {
        this.kind = 1;
        this.fragment = downloadFragment;
        this.videoLinks = videos;
        this.photoLinks = photos;
        this.downloadStarted = isDownloadStarted;
        this.handler = handler2;
    }
}
