/*
 * Parses a string of links separated by "@_@" and keeps only the parts that are on the CDN. It
 * sorts ".jpg" parts into the photo holder and ".mp4" parts into the video holder. The first time
 * a call finds any links while the shared started flag is false, it dismisses the dialog and
 * clears the handler. It then sets the flag, cleans both lists through AppUtils.processLinkList
 * and starts one FileSaver download per link. The holders and flag are shared by reference with
 * the code that created this callback.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import downloads.FileSaver;

import java.util.ArrayList;

import text.UrlMatcher;

import utils.AppUtils;
import util.TaskCallback;

public final class HtmlLinkCallback implements ValueCallback {
    /**
     * This selects a switch branch, but both branches run identical code, so the value does not
     * change behavior.
     */
    public final int caseIndex;
    /**
     * The element of each holder must already be an ArrayList, because parts are added to it
     * directly. The lists are never cleared here, so links build up across calls.
     */
    public final TaskCallback photoLinks;
    public final TaskCallback videoLinks;
    public final boolean[] isDownloadStarted;
    public final DownloadMainFragment fragment;
    public final Handler handler;

    public HtmlLinkCallback(TaskCallback photos, TaskCallback videos, boolean[] startedFlag, DownloadMainFragment downloadMainFragment, Handler handler, int caseIndex) {
        this.caseIndex = caseIndex;
        this.photoLinks = photos;
        this.videoLinks = videos;
        this.isDownloadStarted = startedFlag;
        this.fragment = downloadMainFragment;
        this.handler = handler;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.caseIndex) {
            case 0:
                TaskCallback photos = photoLinks;
                TaskCallback videos = videoLinks;
                boolean[] started = isDownloadStarted;
                DownloadMainFragment downloadMainFragment = fragment;
                Handler handler2 = handler;
                String html = (String) obj;
                Log.e("workkkk0", "binding.progressBar reciveing data2 " + html);
                // Splits on the "@_@" marker; for example, "a@_@b" gives the parts "a" and "b".
                for (String part : UrlMatcher.split(html, new String[]{"@_@"})) {
                    // Only links served from Instagram's CDN are collected
                    if (!UrlMatcher.contains(part, "scontent", false) && !UrlMatcher.contains(part, "cdninstagram", false)) {
                        continue;
                    }
                    // ".jpg" is tested first, so a part containing both ".jpg" and ".mp4" counts
                    // as a photo. CDN parts that contain neither are dropped.
                    if (UrlMatcher.contains(part, ".jpg", false)) {
                        Log.d("HTMLimg", "" + part);
                        ((ArrayList) photos.element).add(part);
                    } else if (UrlMatcher.contains(part, ".mp4", false)) {
                        Log.d("HTML vid", "" + part);
                        ((ArrayList) videos.element).add(part);
                    }
                }
                // Only the first call that finds links while started[0] is false goes on to
                // download. Later calls still collect links but download nothing.
                if (!started[0] && (((ArrayList) videos.element).size() > 0 || ((ArrayList) photos.element).size() > 0)) {
                    downloadMainFragment.dismissMyDialogFrag();
                    // Removes every pending callback and message on this handler, which ends any
                    // delayed work queued on it.
                    handler2.removeCallbacksAndMessages(null);
                    // The flag is set before any download begins, so a callback arriving during
                    // the loops already sees it set.
                    started[0] = true;
                    if (videos.element != null || photos.element != null || ((ArrayList) videos.element).size() > 0 || ((ArrayList) photos.element).size() > 0) {
                        // The processed lists replace the holders' contents before the loops read
                        // them.
                        videos.element = AppUtils.processLinkList((ArrayList) videos.element);
                        photos.element = AppUtils.processLinkList((ArrayList) photos.element);
                        for (String videoLink : (ArrayList<String>) videos.element) {
                            FragmentActivity activity = downloadMainFragment.myselectedActivity;
                            // Names follow user_instagram_millis_name. For example, user "ab",
                            // millis 1234 and a URL name "x" give "ab_instagram_1234_x" with
                            // ".mp4". The time is read once per file.
                            FileSaver.downloadFile(activity, videoLink, downloadMainFragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + '_' + AppUtils.nameFromUrl(videoLink), ".mp4");
                        }
                        for (String photoLink : (ArrayList<String>) photos.element) {
                            FragmentActivity activity2 = downloadMainFragment.myselectedActivity;
                            // Photos are saved with the ".png" extension, even though they were
                            // picked by ".jpg".
                            FileSaver.downloadFile(activity2, photoLink, downloadMainFragment.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + '_' + AppUtils.nameFromUrl(photoLink), ".png");
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same steps as case 0, including the started-flag check and both download loops.
            default:
                TaskCallback photos2 = photoLinks;
                TaskCallback videos2 = videoLinks;
                boolean[] started2 = isDownloadStarted;
                DownloadMainFragment downloadMainFragment2 = fragment;
                Handler handler3 = handler;
                String html2 = (String) obj;
                Log.e("workkkk0", "binding.progressBar reciveing data2 " + html2);
                for (String part2 : UrlMatcher.split(html2, new String[]{"@_@"})) {
                    if (!UrlMatcher.contains(part2, "scontent", false) && !UrlMatcher.contains(part2, "cdninstagram", false)) {
                        continue;
                    }
                    if (UrlMatcher.contains(part2, ".jpg", false)) {
                        Log.d("HTMLimg", "" + part2);
                        ((ArrayList) photos2.element).add(part2);
                    } else if (UrlMatcher.contains(part2, ".mp4", false)) {
                        Log.d("HTML vid", "" + part2);
                        ((ArrayList) videos2.element).add(part2);
                    }
                }
                if (!started2[0] && (((ArrayList) videos2.element).size() > 0 || ((ArrayList) photos2.element).size() > 0)) {
                    downloadMainFragment2.dismissMyDialogFrag();
                    handler3.removeCallbacksAndMessages(null);
                    started2[0] = true;
                    if (videos2.element != null || photos2.element != null || ((ArrayList) videos2.element).size() > 0 || ((ArrayList) photos2.element).size() > 0) {
                        videos2.element = AppUtils.processLinkList((ArrayList) videos2.element);
                        photos2.element = AppUtils.processLinkList((ArrayList) photos2.element);
                        for (String videoLink2 : (ArrayList<String>) videos2.element) {
                            FragmentActivity activity3 = downloadMainFragment2.myselectedActivity;
                            FileSaver.downloadFile(activity3, videoLink2, downloadMainFragment2.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + '_' + AppUtils.nameFromUrl(videoLink2), ".mp4");
                        }
                        for (String photoLink2 : (ArrayList<String>) photos2.element) {
                            FragmentActivity activity4 = downloadMainFragment2.myselectedActivity;
                            FileSaver.downloadFile(activity4, photoLink2, downloadMainFragment2.getMyInstaUsername() + "_instagram_" + System.currentTimeMillis() + '_' + AppUtils.nameFromUrl(photoLink2), ".png");
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
