/*
 * Self-repeating task that asks a TikTokDownloadWebview page for a link and hands the answer to a
 * PollingResultCallback sharing the same handler. It reposts itself every two seconds until the
 * host screen is finishing.
 */
package app.ui2;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;

public final class WebViewPollingTask implements Runnable {
    public final TikTokWebViewClient client;
    public final WebView webView;
    public final Handler handler;

    @Override
    public final void run() {
        // A closed screen stops the polling.
        if (client.host.isFinishing()) {
            return;
        }
        Log.e(((TikTokDownloadWebview) client.host).TAG, "binding.progressBar reciveing data executed 1");

        // The script reads the href of the sixth anchor on the page. Its result arrives
        // asynchronously in the callback, not in this method.
        webView.evaluateJavascript(
                "javascript:document.getElementsByTagName('a')[5].getAttribute('href')", new PollingResultCallback(this, handler, 0));

        // Polls the page again after two seconds.
        handler.postDelayed(this, 2000);
    }

    public WebViewPollingTask(TikTokWebViewClient client, WebView webView, Handler handler) {
        this.client = client;
        this.webView = webView;
        this.handler = handler;
    }
}
