/*
 * Variant that loads pages itself, logs nothing because logMode is below 0, and shows its button
 * under ClickDispatcher tag 10.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.webview.PageCallback;

public class TikTokDownloadCloudBypassWebview_method_4 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_4";

    @Override
    protected PageCallback pageCallback() {
        return this;
    }

    @Override
    protected int logMode() {
        return -1;
    }

    @Override
    protected int clickTag() {
        return 10;
    }
}
