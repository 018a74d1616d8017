/*
 * Provides a small browser around a Facebook web view. Each page that starts loading shows its URL
 * in the link text. The toolbar works like this: back walks the history or closes the screen, next
 * goes forward, home reloads HOME_URL, and paste loads a web link from the clipboard. Logout asks
 * first and passes OK to DialogClickHandler with code 1. Cookies set here land in the process-wide
 * CookieManager, which is where DownloadMainFragment looks for the c_user cookie before it fetches
 * stories.
 */
package com.qvsoft.videodownloader.facebookstorysaver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.qvsoft.videodownloader.R;

import app.binding.FacebookBrowserBinding;
import app.ui2.DialogClickHandler;
import base.BaseActivity;

/**
 * Facebook in a web view: logging in here gives the session cookie that the stories list sends.
 */
public class FacebookPrivateWebview extends BaseActivity {
    public static final String HOME_URL = "https://www.facebook.com/";
    public FacebookBrowserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FacebookBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        WebView webView = (WebView) binding.webViewFacebook;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This fires on every navigation start, redirects included, so the text shows the
                // URL that is loading rather than the one that finished.
                binding.textLinkWeb.setText(url);
            }
        });
        webView.loadUrl(HOME_URL);
        binding.layoutBack.setOnClickListener(v -> {
            // At the first page of the history, back closes the screen instead of doing nothing.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        binding.buttonNext.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        binding.buttonClose.setOnClickListener(v -> finish());
        // The link on the clipboard opens here, so the login cookies of this web view apply.
        binding.buttonPaste.setOnClickListener(v -> {
            ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
            String link = clip == null || clip.getItemCount() == 0 ? "" : clip.getItemAt(0).coerceToText(this).toString().trim();
            // Only http and https links pass. Anything else, including "", shows the no-link
            // toast.
            if (URLUtil.isNetworkUrl(link)) {
                webView.loadUrl(link);
            } else {
                Toast.makeText(this, R.string.no_link, Toast.LENGTH_SHORT).show();
            }
        });
        binding.buttonHome.setOnClickListener(v -> webView.loadUrl(HOME_URL));
        // Cancel has no listener, so it only closes the dialog.
        binding.buttonLogout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.fb_logout_confirm)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 1))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }
}
