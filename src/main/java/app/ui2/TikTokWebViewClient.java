/*
 * WebView client whose behaviour is chosen by mode. Mode 1 drives a TikTokDownloadWebview: it
 * shows a progress bar while a page loads and keeps every link inside the WebView. When a page
 * finishes, mode 1 hides the bar, fills the video URL into the page's form, submits it and starts
 * a WebViewPollingTask every two seconds. The other modes only schedule a DelayedRunnable one
 * second after a page finishes; modes other than 0 keep it on a GetLinkThroughWebview.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;
import tasks.DelayedRunnable;
import text.MessageBuilder;

import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;

public final class TikTokWebViewClient extends WebViewClient {
    public static final int DEFAULT_MODE = 0;

    // 1: TikTok download page, other values: delayed page handling for the host.
    public int mode;
    /**
     * Cast to the concrete activity each mode expects: mode 1 needs a TikTokDownloadWebview, and
     * modes other than 0 and 1 need a GetLinkThroughWebview.
     */
    public final BaseActivity host;

    public TikTokWebViewClient(BaseActivity host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    public TikTokWebViewClient(TikTokDownloadWebview host) {
        this(host, 1);
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            default:
                GetLinkThroughWebview activity = (GetLinkThroughWebview) this.host;
                // The task is stored in pageTask and posted on the activity's own handler, so each
                // finished page replaces the stored task.
                DelayedRunnable mTask = activity.pageTask = new DelayedRunnable(this, url, 18);
                activity.handler.postDelayed(mTask, 1000L);
                return;
            case 0:
                // A new Handler binds to the calling thread's looper, here the UI thread that
                // WebView callbacks run on.
                new Handler().postDelayed(new DelayedRunnable(this, url, 4), 1000L);
                return;
            case 1:
                super.onPageFinished(view, url);
                Log.e(((TikTokDownloadWebview) this.host).TAG, "binding.progressBar GONE");

                ((TikTokDownloadWebview) this.host).binding.progressBar.setVisibility(View.GONE);

                // Fills the link into the page form and submits it.
                view.evaluateJavascript(MessageBuilder.appendAndBuild(new StringBuilder().append("javascript:(function() { document.getElementById(\"main_page_text\").value ='"), TikTokDownloadWebview.videoUrl, "';document.getElementById(\"submit\").click();})();"), new ValueCallbackHandler(this, 0));
                // The first poll runs two seconds after the form is submitted, giving the page
                // time to respond. If setting it up throws, the screen is closed.
                try {
                    Handler handler = new Handler();
                    Runnable pollingRunnable = new WebViewPollingTask(this, view, handler);
                    handler.postDelayed(pollingRunnable, 2000);
                } catch (Exception e) {
                    ((TikTokDownloadWebview) this.host).finish();
                }
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            default:
                super.onPageStarted(view, url, favicon);
                return;
            case 1:
                ((TikTokDownloadWebview) this.host).binding.progressBar.setVisibility(View.VISIBLE);
                Log.e(((TikTokDownloadWebview) this.host).TAG, "binding.progressBar");
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            default:
                return super.shouldOverrideUrlLoading(view, url);
            case 1:
                // Returning true after loading the URL itself keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
        }
    }
}
