/*
 * Drives a web page that extracts media links. Once the page finishes loading, a script puts the
 * stored URL into the page's input field and clicks a button. The script result goes to a
 * ScriptResultCallback, which shares this client's handler, link lists and download-started flag.
 * Load errors and script failures both end in dismissMyDialogErrorToastFrag. Navigation stays
 * inside the same web view, and any request whose URL contains either of two listed substrings
 * gets an empty text response instead of loading.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LinkWebViewClient extends WebViewClient {

    public final String url;
    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final ArrayList videoLinks;
    public final ArrayList photoLinks;
    /**
     * Mutable box shared with ScriptResultCallback, so a change made through it is visible to
     * every holder of the same reference.
     */
    public final Ref.BooleanRef downloadStarted;

    public LinkWebViewClient(String url, DownloadMainFragment fragment, Handler handler, ArrayList videoLinks, ArrayList photoLinks, Ref.BooleanRef downloadStarted) {
        super();
        this.url = url;
        this.fragment = fragment;
        this.handler = handler;
        this.videoLinks = videoLinks;
        this.photoLinks = photoLinks;
        this.downloadStarted = downloadStarted;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        super.onPageFinished(webView, str);
        Log.e("workkkk url", "binding.progressBar reciveing data " + str);
        try {
            // Puts the link into the page's first input and clicks its sixth button
            String script = "javascript:(function() { var ell = document.getElementsByTagName('input');ell[0].value =" + JSONObject.quote(this.url) + ";var bbb = document.getElementsByTagName('button');bbb[5].click();})();";
            this.fragment.getBinding().webView.evaluateJavascript(script, new ScriptResultCallback(handler, fragment, videoLinks, photoLinks, downloadStarted));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or running the script closes the dialog through the
            // error path.
            this.fragment.dismissMyDialogErrorToastFrag();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // Any reported load error ends the attempt by closing the dialog through the error path.
        this.fragment.dismissMyDialogErrorToastFrag();
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String uri) {
        Intrinsics.checkNotNullParameter(webView, "webView1");
        Objects.requireNonNull(uri);
        // Returning true after loadUrl keeps redirects and link taps inside this web view instead
        // of passing them to another app.
        webView.loadUrl(uri);
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String uri) {
        Objects.requireNonNull(uri);
        // Requests to google or facebook get an empty response
        if (StringsKt.contains(uri, "google", false) || StringsKt.contains(uri, "facebook", false))
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes(Charsets.UTF_8)));
        return super.shouldInterceptRequest(webView, uri);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }
}
