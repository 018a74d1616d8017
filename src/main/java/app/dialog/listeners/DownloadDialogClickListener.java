/*
 * Button handler for a download dialog: each press dismisses the dialog, then codes 0 and 1
 * replace the shared download thread in DownloadVideosMain with a new one for the url in mode 1 or
 * 2, while any other code sends the url to a remote check service whose string reply goes to a
 * ResultCallback.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import app.http.Request;
import app.http.RequestBuilder;
import download.DownloadThread;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final int action;
    public final String url;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                // A running thread is interrupted before the static field is overwritten; the old
                // thread is only signalled, not joined, so it may still be finishing when the new
                // one starts.
                if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive())
                    DownloadVideosMain.downloadThread.interrupt();
                DownloadVideosMain.downloadThread = new DownloadThread(url, context, 1);
                DownloadVideosMain.downloadThread.start();
                return;
            case 1:
                dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + url);
                if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive())
                    DownloadVideosMain.downloadThread.interrupt();
                DownloadVideosMain.downloadThread = new DownloadThread(url, context, 2);
                DownloadVideosMain.downloadThread.start();
                return;
            default:
                dialog.dismiss();
                System.out.println("wojfdjhfdjh myfgsdyfsfus=" + url);
                // The url is encoded, so an & or # inside it stays in the v parameter.
                RequestBuilder httpRequest = new RequestBuilder("https://videocheck.example/check.php?v=" + Uri.encode(url) + "&t=1663323240018");
                // The reply is handled with mode 3, reusing the same context the dialog was built
                // with.
                new Request(httpRequest).getAsString(new ResultCallback(context, 3));
                return;
        }
    }

    public DownloadDialogClickListener(Dialog dialog, String url, Context context, int action) {
        this.action = action;
        this.dialog = dialog;
        this.url = url;
        this.context = context;
    }
}
