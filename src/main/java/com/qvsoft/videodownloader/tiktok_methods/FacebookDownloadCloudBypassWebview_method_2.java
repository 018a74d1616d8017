/*
 * Method 1 variant that loads pages itself, starting at another helper site; click tag 7 shows the
 * button, so method 1 opens no wait dialog.
 */
package com.qvsoft.videodownloader.tiktok_methods;

import app.webview.PageCallback;

public class FacebookDownloadCloudBypassWebview_method_2 extends FacebookDownloadCloudBypassWebview_method_1 {
    public static final int REQUEST_CODE = 2;

    @Override
    protected PageCallback pageCallback() {
        return this;
    }

    @Override
    protected int clickTag() {
        return 7;
    }

    @Override
    protected String homeUrl() {
        return "https://www.getfvid.com/";
    }
}
