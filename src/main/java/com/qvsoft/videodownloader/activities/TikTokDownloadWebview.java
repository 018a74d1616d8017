package com.qvsoft.videodownloader.activities;

import android.os.Bundle;

import app.binding.WebviewScreenBinding;
import app.ui2.ClickDispatcher;
import app.ui2.TikTokWebViewClient;
import app.ui2.WebDownloadListener;
import base.BaseActivity;

/**
 * Downloads a TikTok video through a helper site: the link is typed into the site's form and the
 * page is polled for the download link.
 */
public class TikTokDownloadWebview extends BaseActivity {
    public static final String TAG = "TikTokDownloadWebview";
    // A page with a #main_page_text field and a #submit button.
    public static final String HOME_URL = "http://tiktok-proxy.example/";
    public static String videoUrl;
    public WebviewScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        if (getIntent().getStringExtra("myurlis") != null) {
            videoUrl = getIntent().getStringExtra("myurlis");
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new TikTokWebViewClient(this));
        binding.webView.setDownloadListener(new WebDownloadListener(this, 0));
        binding.buttonAction.setOnClickListener(new ClickDispatcher(this, 4));
        binding.webView.loadUrl(HOME_URL);
    }
}
