/*
 * Loads the given link in a web view with JavaScript and DOM storage on and leaves navigation and
 * the link search to TikTokWebViewClient mode 2; the main-thread handler and pageTask are public
 * so other classes can schedule and keep delayed work for this screen.
 */
package com.qvsoft.videodownloader.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.WebviewScreenBinding;
import app.ui2.TikTokWebViewClient;
import base.BaseActivity;
import tasks.DelayedRunnable;

/**
 * Opens the link of extra "myurlis" and looks for the page's media link; it is returned under
 * the same extra with RESULT_OK.
 */
public class GetLinkThroughWebview extends BaseActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DelayedRunnable pageTask;
    public WebviewScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebviewScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.buttonAction.setVisibility(View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new TikTokWebViewClient(this, 2));
        binding.webView.loadUrl(getIntent().getStringExtra("myurlis"));
    }

    @Override
    protected void onDestroy() {
        // Dropping all queued callbacks stops delayed work from touching the web view after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
