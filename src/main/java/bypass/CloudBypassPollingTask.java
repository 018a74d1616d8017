/*
 * Runs the link probe in the host's web view, then reposts itself on the host handler, so it
 * repeats until that handler's queue is cleared. The FacebookDownloadCloudBypassWebview_method_1
 * host gets the answers through ValueCallbackHandler mode 2, other hosts through
 * PollingResultCallback mode 1.
 */
package bypass;

import android.webkit.ValueCallback;

import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;

import app.ui2.PollingResultCallback;
import app.ui2.ValueCallbackHandler;

/**
 * Looks for the page's download link every two seconds, on the screen's handler, until the screen
 * has it or is gone.
 */
public final class CloudBypassPollingTask implements Runnable {
    /**
     * Returns the href of the first anchor that has a download attribute or ".mp4" in its address;
     * with no match, the callback receives the string "null".
     */
    public static final String PROBE_SCRIPT = "(function(){var a=document.querySelectorAll('a[href]');"
            + "for(var k=0;k<a.length;k++){if(a[k].hasAttribute('download')||a[k].href.indexOf('.mp4')>=0)return a[k].href;}"
            + "return null;})()";
    public final CloudBypassWebViewClient client;

    public CloudBypassPollingTask(CloudBypassWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        ValueCallback<String> result = client.host instanceof FacebookDownloadCloudBypassWebview_method_1
                ? new ValueCallbackHandler(this, 2) : new PollingResultCallback(this, client.host.handler, 1);
        client.host.binding.webView.evaluateJavascript(PROBE_SCRIPT, result);
        client.host.handler.postDelayed(this, 2000);
    }
}
