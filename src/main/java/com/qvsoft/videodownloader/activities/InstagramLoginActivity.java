/*
 * Opens the site's login page in a web view that accepts first- and third-party cookies and, after
 * each finished page, checks the shared cookie store for sessionid. The first time it is found,
 * cookies are flushed and the screen closes with RESULT_OK; isLoggedIn is static and needs no
 * instance.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qvsoft.videodownloader.R;

import base.BaseActivity;

/**
 * Shows Instagram's own login page. The app reads no credentials: once the site has set its
 * sessionid cookie in the shared cookie store, the screen ends with RESULT_OK.
 */
public class InstagramLoginActivity extends BaseActivity {

    public static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";
    public static final String SITE = "https://www.instagram.com";

    public static boolean isLoggedIn() {
        String cookie = CookieManager.getInstance().getCookie(SITE);
        // A plain substring test on the whole cookie string; null, when the store has no cookies
        // for the site, counts as logged out.
        return cookie != null && cookie.contains("sessionid=");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
        WebView webView = findViewById(R.id.insta_login_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoggedIn()) {
                    // flush() writes the in-memory cookies to disk so the session survives a
                    // restart.
                    CookieManager.getInstance().flush();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadUrl(LOGIN_URL);
    }
}
