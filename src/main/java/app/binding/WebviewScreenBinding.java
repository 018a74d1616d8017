/*
 * Inflates the web view screen with no parent and collects its button, progress bar and web view
 * by id. The constructor also accepts views built elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.qvsoft.videodownloader.R;

import util.FileSaver;

/**
 * The views of the web download screens: an action button, a progress bar and the web view.
 */
public final class WebviewScreenBinding {
    public final ViewGroup rootView;
    public final Button buttonAction;
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebviewScreenBinding(ViewGroup rootView, Button buttonAction, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebviewScreenBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied, so the caller sets it
        // as content or adds it with its own parameters.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_webview_screen, null, false);
        return new WebviewScreenBinding(rootView,
                (Button) FileSaver.findViewById(rootView, R.id.btnWebviewAction),
                (ProgressBar) FileSaver.findViewById(rootView, R.id.progressBar),
                (WebView) FileSaver.findViewById(rootView, R.id.webView));
    }
}
