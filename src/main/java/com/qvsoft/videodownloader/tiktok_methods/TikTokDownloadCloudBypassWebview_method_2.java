/*
 * Variant whose page loads go through a MultiTypeHolder with mode 20, whose form result is logged
 * with ValueCallbackHandler mode 4, and whose button dispatches click tag 8.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.webview.PageCallback;
import app.work.MultiTypeHolder;

public class TikTokDownloadCloudBypassWebview_method_2 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_2";

    @Override
    protected PageCallback pageCallback() {
        return new MultiTypeHolder(this, 20);
    }

    @Override
    protected int logMode() {
        return 4;
    }

    @Override
    protected int clickTag() {
        return 8;
    }
}
