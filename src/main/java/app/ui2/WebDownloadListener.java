/*
 * Download listener for a TikTokDownloadWebview. When the WebView starts a download, the link is
 * saved as a video through FileSaver.
 */
package app.ui2;

import android.webkit.DownloadListener;

import downloads.FileSaver;

import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;

public final class WebDownloadListener implements DownloadListener {
    /**
     * Mode 0 and every other mode save the same way, so mode does not change the result.
     */
    public final int mode;
    public final TikTokDownloadWebview webview;

    @Override
    public final void onDownloadStart(String link, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (this.mode) {
            default:
                // File names are "Tiktok_video_" plus the current millisecond time, with ".mp4".
                // The user agent, content disposition, mime type and length are not used.
                FileSaver.downloadFile(this.webview, link, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
                return;
            case 0:
                FileSaver.downloadFile(this.webview, link, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
                return;
        }
    }

    public WebDownloadListener(TikTokDownloadWebview webview, int mode) {
        this.mode = mode;
        this.webview = webview;
    }
}
