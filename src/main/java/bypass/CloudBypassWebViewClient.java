package bypass;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;

import app.webview.PageCallback;

/**
 * Keeps every navigation in the screen's page callback. A browser-check page ("Just a moment...")
 * is left to redirect by itself; the first other page gets the link, once.
 */
public final class CloudBypassWebViewClient extends WebViewClient {
    public final TikTokDownloadCloudBypassWebview host;
    public final PageCallback callback;
    public final int logMode;
    public boolean submitted;

    public CloudBypassWebViewClient(TikTokDownloadCloudBypassWebview host, PageCallback callback, int logMode) {
        this.host = host;
        this.callback = callback;
        this.logMode = logMode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        callback.onSuccess(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        if (submitted || (title != null && title.startsWith("Just a moment"))) {
            return;
        }
        submitted = true;
        host.handler.postDelayed(new CloudBypassTask(this), 1000);
    }
}
