package app.ui2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import base.BaseActivity;
import tasks.DelayedRunnable;
import text.MessageBuilder;

import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;

public final class TikTokWebViewClient extends WebViewClient {
    public static final int DEFAULT_MODE = 0;

    // 1: TikTok download page, other values: delayed page handling for the host.
    public int mode;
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
    public final void onPageFinished(WebView wv, String s4) {
        switch (this.mode) {
            default:
                GetLinkThroughWebview this_ = (GetLinkThroughWebview) this.host;
                DelayedRunnable mTask = this_.pageTask = new DelayedRunnable(this, s4, 18);
                this_.handler.postDelayed(mTask, 1000L);
                return;
            case 0:
                new Handler().postDelayed(new DelayedRunnable(this, s4, 4), 1000L);
                return;
            case 1:
                super.onPageFinished(wv, s4);
                Log.e(((TikTokDownloadWebview) this.host).TAG, "binding.progressBar GONE");

                ((ProgressBar) ((TikTokDownloadWebview) this.host).binding.progressBar).setVisibility(View.GONE);

                // Fills the link into the page form and submits it.
                wv.evaluateJavascript(MessageBuilder.appendAndBuild(new StringBuilder().append("javascript:(function() { document.getElementById(\"main_page_text\").value ='"), TikTokDownloadWebview.videoUrl, "';document.getElementById(\"submit\").click();})();"), new ValueCallbackHandler(this, 0));
                try {
                    Handler handler = new Handler();
                    Runnable pollingRunnable = new WebViewPollingTask(this, wv, handler);
                    handler.postDelayed(pollingRunnable, 2000);
                } catch (Exception e) {
                    ((TikTokDownloadWebview) this.host).finish();
                }
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView wv, String str, Bitmap bitmap) {
        switch (this.mode) {
            default:
                super.onPageStarted(wv, str, bitmap);
                return;
            case 1:
                ((ProgressBar) ((TikTokDownloadWebview) this.host).binding.progressBar).setVisibility(View.VISIBLE);
                Log.e(((TikTokDownloadWebview) this.host).TAG, "binding.progressBar");
                super.onPageStarted(wv, str, bitmap);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
        switch (this.mode) {
            default:
                return super.shouldOverrideUrlLoading(wv, url);
            case 1:
                wv.loadUrl(url);
                return true;
        }
    }
}
