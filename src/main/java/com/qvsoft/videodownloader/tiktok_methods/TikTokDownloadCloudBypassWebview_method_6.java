/*
 * Variant of TikTokDownloadCloudBypassWebview that overrides three hooks: a MultiCallback page
 * callback built on itself with code 5, log mode 7 and click tag 12.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.telmevia.MultiCallback;
import app.webview.PageCallback;

public class TikTokDownloadCloudBypassWebview_method_6 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_6";

    @Override
    protected PageCallback pageCallback() {
        return new MultiCallback(this, 5);
    }

    @Override
    protected int logMode() {
        return 7;
    }

    @Override
    protected int clickTag() {
        return 12;
    }
}
