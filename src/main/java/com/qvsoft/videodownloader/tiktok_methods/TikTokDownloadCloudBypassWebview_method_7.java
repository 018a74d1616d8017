/*
 * Variant of TikTokDownloadCloudBypassWebview that overrides three hooks: a MultiCallback page
 * callback built on itself with code 6, log mode 8 and click tag 13.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.telmevia.MultiCallback;
import app.webview.PageCallback;

public class TikTokDownloadCloudBypassWebview_method_7 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_7";

    @Override
    protected PageCallback pageCallback() {
        return new MultiCallback(this, 6);
    }

    @Override
    protected int logMode() {
        return 8;
    }

    @Override
    protected int clickTag() {
        return 13;
    }
}
