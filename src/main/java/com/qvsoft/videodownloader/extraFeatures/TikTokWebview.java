/*
 * Opens tiktok.com in a web view with JavaScript and DOM storage enabled and a TikTokWebViewClient
 * in its default mode. The shared action button is relabelled Download, and its clicks go to
 * ClickDispatcher with code 6.
 */
package com.qvsoft.videodownloader.extraFeatures;

import android.os.Bundle;

import com.qvsoft.videodownloader.R;

import app.binding.WebviewScreenBinding;
import app.ui2.ClickDispatcher;
import app.ui2.TikTokWebViewClient;
import base.BaseActivity;

/**
 * Browses TikTok; the Download button saves the video the page shows.
 */
public class TikTokWebview extends BaseActivity {
    public String videoUrl;
    public WebviewScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.buttonAction.setText(R.string.download);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Its mode is the class's DEFAULT_MODE, while TikTokDownloadWebview builds the same client
        // without a mode.
        binding.webView.setWebViewClient(new TikTokWebViewClient(this, TikTokWebViewClient.DEFAULT_MODE));
        binding.buttonAction.setOnClickListener(new ClickDispatcher(this, 6));
        binding.webView.loadUrl("https://www.tiktok.com/");
    }
}
