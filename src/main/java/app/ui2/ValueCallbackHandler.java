/*
 * Receives the results of evaluateJavascript calls from several WebView screens, with mode
 * choosing how target is cast and what happens. Modes 0, 1 and 3 and above only log the returned
 * string under the host screen's tag. Mode 2 reads a polled value; when it holds a link, it stops
 * the polling, downloads the video once, closes the dialog and finishes the
 * FacebookDownloadCloudBypassWebview_method_1 screen.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.webkit.ValueCallback;

import bypass.CloudBypassPollingTask;
import bypass.CloudBypassTask;
import bypass.CloudBypassWebViewClient;
import downloads.FileSaver;
import text.MessageBuilder;

import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

public final class ValueCallbackHandler implements ValueCallback {
    /**
     * 0 expects a TikTokWebViewClient, and 1 and 4 and above expect a CloudBypassWebViewClient
     * with a different host class per mode. 2 expects a CloudBypassPollingTask, and 3 a
     * CloudBypassTask whose owner is a CloudBypassWebViewClient. A mismatched target makes the
     * cast throw.
     */
    public final int mode;
    public final Object target;

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.mode) {
            case 0:
                TikTokWebViewClient client = (TikTokWebViewClient) this.target;
                Log.e(((TikTokDownloadWebview) client.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 1:
                final CloudBypassWebViewClient wrapper = (CloudBypassWebViewClient) this.target;
                Log.e(((FacebookDownloadCloudBypassWebview_method_1) wrapper.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 2:
                final CloudBypassPollingTask state = (CloudBypassPollingTask) this.target;
                // The script result arrives JSON-encoded, which is why it goes through
                // PollingResultCallback.unquote before the check below.
                String value = (String) obj;
                Log.e(((FacebookDownloadCloudBypassWebview_method_1) state.client.host).TAG, "binding.progressBar reciveing data download " + value);
                String link = PollingResultCallback.unquote(value);
                // A link was found: stop polling, start the download once and close the screen.
                if (link != null && link.contains("http")) {
                    Log.e(((FacebookDownloadCloudBypassWebview_method_1) state.client.host).TAG, "binding.progressBar reciveing data http " + link);
                    ((FacebookDownloadCloudBypassWebview_method_1) state.client.host).handler.removeCallbacksAndMessages(null);
                    FacebookDownloadCloudBypassWebview_method_1 facebookDownloadCloudBypassWebview_method_1 = (FacebookDownloadCloudBypassWebview_method_1) state.client.host;
                    // downloadStarted blocks a second download when a later result also holds a
                    // link. For example, if two results were already queued, both pass the http
                    // check but only the first downloads.
                    if (!facebookDownloadCloudBypassWebview_method_1.downloadStarted) {
                        // The file name is "Facebook_" plus the current time in milliseconds, with
                        // ".mp4" as the extension.
                        FileSaver.downloadFile(facebookDownloadCloudBypassWebview_method_1, link, MessageBuilder.newBuilder("Facebook_").append(System.currentTimeMillis()).toString(), ".mp4");
                        ((FacebookDownloadCloudBypassWebview_method_1) state.client.host).downloadStarted = true;
                    }
                    // The dialog may be null or already hidden, so it is dismissed only while
                    // showing, before the screen finishes.
                    Dialog dialog = ((FacebookDownloadCloudBypassWebview_method_1) state.client.host).dialog;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            ((FacebookDownloadCloudBypassWebview_method_1) state.client.host).dialog.dismiss();
                        }
                    }
                    ((FacebookDownloadCloudBypassWebview_method_1) state.client.host).finish();
                    return;
                }
                // A null value, or one without "http", changes nothing and leaves any pending work
                // on the handler in place.
                return;
            case 3:
                CloudBypassTask holder = (CloudBypassTask) this.target;
                // Two casts are needed: target holds its client in owner, and that client's host
                // is the screen.
                Log.e(((TikTokDownloadCloudBypassWebview) ((CloudBypassWebViewClient) holder.owner).host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 4:
                CloudBypassWebViewClient wrapper2 = (CloudBypassWebViewClient) this.target;
                Log.e(((TikTokDownloadCloudBypassWebview_method_2) wrapper2.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 5:
                CloudBypassWebViewClient wrapper3 = (CloudBypassWebViewClient) this.target;
                Log.e(((TikTokDownloadCloudBypassWebview_method_3) wrapper3.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 6:
                CloudBypassWebViewClient wrapper4 = (CloudBypassWebViewClient) this.target;
                Log.e(((TikTokDownloadCloudBypassWebview_method_5) wrapper4.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            case 7:
                CloudBypassWebViewClient wrapper5 = (CloudBypassWebViewClient) this.target;
                Log.e(((TikTokDownloadCloudBypassWebview_method_6) wrapper5.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
            default:
                CloudBypassWebViewClient wrapper6 = (CloudBypassWebViewClient) this.target;
                Log.e(((TikTokDownloadCloudBypassWebview_method_7) wrapper6.host).TAG, "binding.progressBar reciveing data " + (String) obj);
                return;
        }
    }

    /**
     * obj is cast by mode in onReceiveValue, so the pair must match when the handler is built.
     */
    public ValueCallbackHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
