package com.qvsoft.videodownloader.tiktok_methods;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.qvsoft.videodownloader.R;

import app.telmevia.MultiCallback;
import app.webview.PageCallback;

/**
 * The Facebook video of extra "myurlis" through a helper site; a wait dialog covers the page
 * until the link is found.
 */
public class FacebookDownloadCloudBypassWebview_method_1 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "FacebookCloudBypass_method_1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (clickTag() < 0) {
            dialog = ProgressDialog.show(this, null, getString(R.string.wait_link), true, true);
        }
    }

    @Override
    protected PageCallback pageCallback() {
        return new MultiCallback(this, 3);
    }

    @Override
    protected int logMode() {
        return 1;
    }
}
