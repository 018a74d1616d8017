/*
 * After an ad closes, sends the stored link down one of three download paths, chosen by the first
 * case-sensitive substring match in a fixed chain of checks. One substring goes to the fragment's
 * own startInstaDownload with a progress dialog. A group of substrings opens GetLinkThroughWebview
 * with request code 2, and every other link goes to DownloadVideosMain.startDownload. Because
 * matching is by substring and strictly in order, an earlier pattern wins whenever both occur in
 * one link, so a new pattern's place in the chain decides which links it catches.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.ads.AdClosedListener;
import utils.AppUtils;

import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import kotlin.text.StringsKt;

public final class LinkDispatcher implements AdClosedListener {
    public final String url;

    public final DownloadMainFragment fragment;

    public LinkDispatcher(String url, DownloadMainFragment fragment) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onAdClosed() {
        Log.d("mylogissssss", "The interstitial wasn't loaded yet.");
        String myurl = this.url;
        String s;
        // A link containing this first substring stops here and never reaches any later check,
        // even if it also contains a later pattern.
        if (StringsKt.contains(myurl, "instagram.com", false)) {
            Activity activity = fragment.myselectedActivity;
            java.util.Objects.requireNonNull(activity);
            // The dialog is shown only while the activity is not finishing; the download starts
            // either way.
            if (!activity.isFinishing()) {
                fragment.getProgressDialogGeneratingLink().show();
            }
            fragment.startInstaDownload(myurl);

        } else if (StringsKt.contains(myurl, "myjosh.in", false)) {
            s = myurl;
            try {
                // extractUrls pulls the first link out of shared text; if it throws, for example
                // when get(0) finds an empty list, the raw input is used unchanged.
                s = AppUtils.extractUrls(myurl).get(0);
            } catch (Exception ignored) {
            }
            // Trimming strips surrounding whitespace from the text before the download starts; the
            // third argument is false in every direct-download branch here.
            DownloadVideosMain.startDownload(fragment.myselectedActivity, StringsKt.trim((CharSequence) s).toString(), false);
            Log.e("downloadFileName12", StringsKt.trim((CharSequence) s).toString());

        } else if (StringsKt.contains(myurl, "audiomack", false)) {
            // The fragment's dialog is dismissed before the web view activity opens; the link
            // travels in the myurlis extra, and request code 2 identifies the reply in the
            // fragment's result handling.
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);

        } else if (StringsKt.contains(myurl, "ok.ru", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "zili", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "tiki", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "zingmp3", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);

        } else if (StringsKt.contains(myurl, "vidlit", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "byte.co", false))

        {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "fthis.gr", false)) {
            fragment.dismissMyDialogFrag();

            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "fw.tv", false)
                || StringsKt.contains(myurl, "firework.tv", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "rumble", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "traileraddict", false)) {
            fragment.dismissMyDialogFrag();
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", myurl);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "bemate", false)) {
            fragment.dismissMyDialogFrag();
            s = myurl;
            try {
                // This web view branch, unlike the others, extracts the first URL from the text
                // before handing it on.
                s = AppUtils.extractUrls(myurl).get(0);
            } catch (Exception ignored) {
            }
            Intent intent = new Intent(fragment.myselectedActivity, GetLinkThroughWebview.class);
            intent.putExtra("myurlis", s);
            fragment.startActivityForResult(intent, 2);
        } else if (StringsKt.contains(myurl, "chingari", false)) {
            s = myurl;
            try {
                s = AppUtils.extractUrls(myurl).get(0);
            } catch (Exception ignored) {
            }
            DownloadVideosMain.startDownload(fragment.myselectedActivity, StringsKt.trim((CharSequence) s).toString(), false);
            Log.e("downloadFileName12", StringsKt.trim((CharSequence) s).toString());
        } else if (StringsKt.contains(myurl, "sck.io", false) || StringsKt.contains(myurl, "snackvideo", false)) {
            s = myurl;
            try {
                s = AppUtils.extractUrls(myurl).get(0);
            } catch (Exception ignored) {
            }
            DownloadVideosMain.startDownload(fragment.myselectedActivity, StringsKt.trim((CharSequence) s).toString(), false);
            Log.e("downloadFileName12", StringsKt.trim((CharSequence) s).toString());
        } else {
            // Any link that no earlier check matched falls through to the same direct download
            // used by the extracted-link branches.
            s = myurl;
            try {
                s = AppUtils.extractUrls(myurl).get(0);
            } catch (Exception ignored) {
            }
            DownloadVideosMain.startDownload(fragment.myselectedActivity, StringsKt.trim((CharSequence) s).toString(), false);
            Log.e("downloadFileName12", StringsKt.trim((CharSequence) s).toString());
        }
    }
}
