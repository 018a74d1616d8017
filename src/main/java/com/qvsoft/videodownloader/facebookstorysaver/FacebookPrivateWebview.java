package com.qvsoft.videodownloader.facebookstorysaver;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HOME_URL);
        binding.layoutBack.setOnClickListener(v -> {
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
        binding.buttonHome.setOnClickListener(v -> webView.loadUrl(HOME_URL));
        binding.buttonLogout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.fb_logout_confirm)
                .setPositiveButton(android.R.string.ok, new DialogClickHandler(this, 1))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }
}
