/*
 * Handles a WebView download request by passing the link to DownloadHelper.startDownload, with
 * mode deciding how strict that hand-off is. Mode 0 starts the download after blanking the shared
 * DownloadHelper.webView, if there is one. Any other mode first guesses a file name from the link,
 * Content-Disposition and MIME type. It then starts the download only when the shared webView's
 * page title contains that name, and in that case it blanks and destroys the webView first.
 */
package app.telmevia;

import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.helpers.DownloadHelper;

public final class DownloadStartListener implements DownloadListener {
    public final int mode;
    public DownloadStartListener(int mode) {
        this.mode = mode;
    }
    @Override
    public final void onDownloadStart(final String link, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (mode) {
            case 0:
                URLUtil.guessFileName(link, contentDisposition, mimetype);
                if (DownloadHelper.webView != null) {
                    DownloadHelper.webView.loadUrl("about:blank");
                }
                DownloadHelper.startDownload(link);
                return;
            default:
                final String fileName = URLUtil.guessFileName(link, contentDisposition, mimetype);
                if (DownloadHelper.webView != null && DownloadHelper.webView.getTitle() != null && DownloadHelper.webView.getTitle().contains(fileName)) {
                    if (DownloadHelper.webView != null) {
                        DownloadHelper.webView.loadUrl("about:blank");
                        DownloadHelper.webView.destroy();
                    }
                    DownloadHelper.startDownload(link);
                }
                return;
        }
    }
}
