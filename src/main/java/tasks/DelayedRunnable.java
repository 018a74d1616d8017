/*
 * Evaluates a script in the host's WebView and handles the string result in onReceiveValue.
 * client.host is cast to TikTokWebview only when mode is 4, so any other mode must come with a
 * GetLinkThroughWebview host. In the polling path the runnable reposts itself on host.handler and
 * compares host.pageTask with itself, so only the current task can deliver a result.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.extraFeatures.TikTokWebview;

import app.ui2.PollingResultCallback;
import app.ui2.TikTokWebViewClient;

/**
 * Reads the media link of a finished page. Mode 4 keeps the video of TikTokWebview for its
 * Download button; mode 18 returns the first media link to GetLinkThroughWebview's caller and
 * asks again every second until there is one.
 */
public final class DelayedRunnable implements Runnable, ValueCallback<String> {
    /**
     * Prefers currentSrc, the source the video element actually chose, over its src attribute.
     */
    public static final String VIDEO_SCRIPT = "(function(){var v=document.querySelector('video');return v?(v.currentSrc||v.src):null;})()";
    /**
     * Only elements with a src attribute qualify, and the first one in document order wins.
     */
    public static final String MEDIA_SCRIPT = "(function(){var m=document.querySelector('video[src],audio[src],video source[src],audio source[src]');return m?m.src:null;})()";
    public final TikTokWebViewClient client;
    public final String url;
    public final int mode;

    public DelayedRunnable(TikTokWebViewClient client, String url, int mode) {
        this.client = client;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 4) {
            ((TikTokWebview) client.host).binding.webView.evaluateJavascript(VIDEO_SCRIPT, this);
        } else {
            ((GetLinkThroughWebview) client.host).binding.webView.evaluateJavascript(MEDIA_SCRIPT, this);
        }
    }

    @Override
    public void onReceiveValue(String value) {
        // evaluateJavascript delivers a JSON value, such as the text null or a quoted string, so
        // the value passes through PollingResultCallback.unquote first.
        String link = PollingResultCallback.unquote(value);
        if (mode == 4) {
            ((TikTokWebview) client.host).videoUrl = link;
            return;
        }
        GetLinkThroughWebview host = (GetLinkThroughWebview) client.host;
        // A stale task or a closing activity ends the loop without reposting.
        if (host.isFinishing() || host.pageTask != this) {
            return;
        }
        if (link == null || !link.startsWith("http")) {
            // For example, a page still loading returns null, so the runnable asks again after
            // 1000 ms.
            host.handler.postDelayed(this, 1000);
            return;
        }
        // Removes every pending callback on the handler, not just this runnable, before finishing.
        host.handler.removeCallbacksAndMessages(null);
        host.setResult(Activity.RESULT_OK, new Intent().putExtra("myurlis", link));
        host.finish();
    }
}
