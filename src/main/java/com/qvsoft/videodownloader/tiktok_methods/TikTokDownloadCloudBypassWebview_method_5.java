/*
 * Variant of TikTokDownloadCloudBypassWebview that overrides three hooks: a MultiTypeHolder page
 * callback built on itself with 21, log mode 6 and click tag 11. Unlike variants 6 and 7, it uses
 * MultiTypeHolder rather than MultiCallback.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.webview.PageCallback;
import app.work.MultiTypeHolder;

public class TikTokDownloadCloudBypassWebview_method_5 extends TikTokDownloadCloudBypassWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_5";

    @Override
    protected PageCallback pageCallback() {
        return new MultiTypeHolder(this, 21);
    }

    @Override
    protected int logMode() {
        return 6;
    }

    @Override
    protected int clickTag() {
        return 11;
    }
}
