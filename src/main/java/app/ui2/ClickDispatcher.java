/*
 * Routes clicks from several screens through one View.OnClickListener: the integer tag given at
 * construction picks a branch in onClick, and the stored target is cast to the class that branch
 * expects. A branch either calls a host's static handler, closes a screen, starts a file download
 * through FileSaver, or opens a web address in one fixed external app, falling back to a short
 * message when that app cannot be found. The tag and target never change after construction, so a
 * mismatch between them throws ClassCastException on every click rather than at creation.
 */
package app.ui2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qvsoft.videodownloader.activities.BulkDownloaderProfileActivity;
import com.qvsoft.videodownloader.activities.FullImageActivity;
import com.qvsoft.videodownloader.activities.InstagramBulkDownloaderSearch;
import com.qvsoft.videodownloader.activities.SubscriptionActivity;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;
import com.qvsoft.videodownloader.extraFeatures.TikTokWebview;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import java.util.Objects;

import adapters.DownloadItem;
import downloads.FileSaver;
import text.MessageBuilder;
import utils.AppUtils;

// Generic OnClickListener that dispatches click events based on an internal tag, used to consolidate multiple callbacks into one class
public final class ClickDispatcher implements View.OnClickListener {
    // Tag identifying the target screen
    public final int action;
    // View/activity whose method will be invoked
    public final Object target;

    /**
     * The tag must be paired with its host: 0 BulkDownloaderProfileActivity, 1 FullImageActivity,
     * 2 InstagramBulkDownloaderSearch, 3 SubscriptionActivity, 4 TikTokDownloadWebview, 5
     * DownloadItem, 6 TikTokWebview, 7 FacebookDownloadCloudBypassWebview_method_2, 8 to 12 the
     * TikTokDownloadCloudBypassWebview classes _method_2 through _method_6, and any other value
     * the _method_7 class.
     */
    public ClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The host's static handler receives both the host and the clicked view; this
                // branch adds nothing of its own.
                BulkDownloaderProfileActivity.handleClick((BulkDownloaderProfileActivity) this.target, view);
                return;
            case 1:
                ((FullImageActivity) this.target).onBackPressed();
                return;
            case 2:
                InstagramBulkDownloaderSearch.handleClick((InstagramBulkDownloaderSearch) this.target, view);
                return;
            case 3:
                Activity activity = (SubscriptionActivity) this.target;
                int i2 = SubscriptionActivity.REQUEST_CODE;
                Objects.requireNonNull(activity);
                // Result code 0 is Activity.RESULT_CANCELED, so the calling screen receives a
                // cancelled result with an empty Intent before this one finishes.
                activity.setResult(0, new Intent());
                activity.finish();
                return;
            case 4:
                Context context = (TikTokDownloadWebview) this.target;
                Objects.requireNonNull(context);
                try {
                    // setPackage limits resolution to that one app, so when it is not installed
                    // startActivity throws ActivityNotFoundException, which is caught below and
                    // turned into a short message instead of a crash. Cases 7 to 12 and the
                    // default repeat this pattern for their own host.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent.setPackage("com.zhiliaoapp.musically");
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context, "Tiktok not Installed");
                    return;
                }
            case 5:
                DownloadItem downloadItem = (DownloadItem) this.target;
                // The current time is appended so repeated downloads get different names: a title
                // of "clip" at millis 123456 gives "clip_123456", with ".mp4" passed as a separate
                // extension argument.
                FileSaver.downloadFile(downloadItem.context, downloadItem.url, downloadItem.title + "_" + System.currentTimeMillis(), ".mp4");
                return;
            case 6:
                TikTokWebview tikTokWebview = (TikTokWebview) this.target;
                String videoUrl = tikTokWebview.videoUrl;
                // The click is ignored until a usable URL is held: null, "" or a string with no
                // "http" anywhere (for example "about:blank") all return without downloading,
                // while because contains is used, "http" in any position lets the string pass.
                if (videoUrl == null || videoUrl.equals("") || !tikTokWebview.videoUrl.contains("http")) {
                    return;
                }
                // The file name is a fixed prefix plus the current millis, for example
                // "TikTokWeb_123456", with ".mp4" as the extension.
                FileSaver.downloadFile(tikTokWebview, tikTokWebview.videoUrl, MessageBuilder.begin("TikTokWeb_").append(System.currentTimeMillis()).toString(), ".mp4");
                return;
            case 7:
                Context context2 = (FacebookDownloadCloudBypassWebview_method_2) this.target;
                Objects.requireNonNull(context2);
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.getfvid.com/"));
                    // This branch opens a different address but keeps the same package restriction
                    // and the same not-installed message as the other branches.
                    intent2.setPackage("com.zhiliaoapp.musically");
                    context2.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context2, "Tiktok not Installed");
                    return;
                }
            case 8:
                Context context3 = (TikTokDownloadCloudBypassWebview_method_2) this.target;
                Objects.requireNonNull(context3);
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent3.setPackage("com.zhiliaoapp.musically");
                    context3.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context3, "Tiktok not Installed");
                    return;
                }
            case 9:
                Context context4 = (TikTokDownloadCloudBypassWebview_method_3) this.target;
                Objects.requireNonNull(context4);
                try {
                    Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent4.setPackage("com.zhiliaoapp.musically");
                    context4.startActivity(intent4);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context4, "Tiktok not Installed");
                    return;
                }
            case 10:
                Context context5 = (TikTokDownloadCloudBypassWebview_method_4) this.target;
                Objects.requireNonNull(context5);
                try {
                    Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent5.setPackage("com.zhiliaoapp.musically");
                    context5.startActivity(intent5);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context5, "Tiktok not Installed");
                    return;
                }
            case 11:
                Context context6 = (TikTokDownloadCloudBypassWebview_method_5) this.target;
                Objects.requireNonNull(context6);
                try {
                    Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent6.setPackage("com.zhiliaoapp.musically");
                    context6.startActivity(intent6);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context6, "Tiktok not Installed");
                    return;
                }
            case 12:
                Context context7 = (TikTokDownloadCloudBypassWebview_method_6) this.target;
                Objects.requireNonNull(context7);
                try {
                    Intent intent7 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent7.setPackage("com.zhiliaoapp.musically");
                    context7.startActivity(intent7);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context7, "Tiktok not Installed");
                    return;
                }
            default:
                // Reached for any tag not listed above, including negative values and values over
                // 12, so an unexpected tag whose target is of another class throws
                // ClassCastException here.
                Context context8 = (TikTokDownloadCloudBypassWebview_method_7) this.target;
                Objects.requireNonNull(context8);
                try {
                    Intent intent8 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/"));
                    intent8.setPackage("com.zhiliaoapp.musically");
                    context8.startActivity(intent8);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showMessage(context8, "Tiktok not Installed");
                    return;
                }
        }
    }
}
