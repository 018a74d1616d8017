package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import app.dialog.listeners.UrlDownloadClickListener;

/**
 * Starts the download of a link with the given parser mode on the main looper, unless the thread
 * was interrupted first.
 */
public final class DownloadThread extends Thread {
    public final String url;
    public final Context context;
    public final int mode;

    public DownloadThread(UrlDownloadClickListener listener, int mode) {
        this(listener.url, listener.dialog.getContext(), mode);
    }

    public DownloadThread(String url, Context context, int mode) {
        this.url = url;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (isInterrupted()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isInterrupted()) {
                DownloadVideosMain.request(context, url, mode);
            }
        });
    }
}
