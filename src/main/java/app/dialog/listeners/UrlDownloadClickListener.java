/*
 * Button handler for a URL download dialog that dismisses the dialog and starts a fresh
 * DownloadThread built from this listener, passing a mode from 1 to 5 chosen by the action code.
 * It shares DownloadVideosMain.downloadThread with the other download listeners: any running
 * thread there is interrupted and replaced, so a new choice takes over from an earlier download.
 * Exceptions while creating or starting the thread are reported through
 * DownloadVideosMain.onDownloadError.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import download.DownloadThread;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

public final class UrlDownloadClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;
    public final String url;

    @Override
    public final void onClick(View view) {
        // Mode is action plus one: 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 4, and any other code,
        // including negative values or values above 3, gives 5.
        switch (this.action) {
            case 0:
                // The dialog is dismissed before the try, so it closes even when the thread cannot
                // be started.
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    // The null check covers the first click, and isAlive skips threads that
                    // already finished; interrupting only requests a stop, so the old thread may
                    // still run briefly alongside the new one.
                    if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    // The listener itself is passed instead of the url string, unlike
                    // DownloadDialogClickListener, which passes url and context separately.
                    DownloadVideosMain.downloadThread = new DownloadThread(this, 1);
                    DownloadVideosMain.downloadThread.start();
                    return;
                } catch (Exception e) {
                    System.out.println(new StringBuilder("myurliss err dialog 4= ").append(e.getLocalizedMessage()).toString());
                    e.printStackTrace();
                    DownloadVideosMain.onDownloadError();
                    return;
                }
            case 1:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new DownloadThread(this, 2);
                    DownloadVideosMain.downloadThread.start();
                    return;
                } catch (Exception e) {
                    System.out.println(new StringBuilder("myurliss err dialog 4= ").append(e.getLocalizedMessage()).toString());
                    e.printStackTrace();
                    DownloadVideosMain.onDownloadError();
                    return;
                }
            case 2:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new DownloadThread(this, 3);
                    DownloadVideosMain.downloadThread.start();
                    return;
                } catch (Exception e) {
                    System.out.println(new StringBuilder("myurliss err dialog 4= ").append(e.getLocalizedMessage()).toString());
                    e.printStackTrace();
                    DownloadVideosMain.onDownloadError();
                    return;
                }
            case 3:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new DownloadThread(this, 4);
                    DownloadVideosMain.downloadThread.start();
                    return;
                } catch (Exception e) {
                    // Unlike the other branches, a mode 4 failure skips the message print and only
                    // dumps the stack trace before reporting.
                    e.printStackTrace();
                    DownloadVideosMain.onDownloadError();
                    return;
                }
            default:
                this.dialog.dismiss();
                try {
                    System.out.println("myurliss = " + this.url);
                    if (DownloadVideosMain.downloadThread != null && DownloadVideosMain.downloadThread.isAlive()) {
                        DownloadVideosMain.downloadThread.interrupt();
                    }
                    DownloadVideosMain.downloadThread = new DownloadThread(this, 5);
                    DownloadVideosMain.downloadThread.start();
                    return;
                } catch (Exception e) {
                    System.out.println(new StringBuilder("myurliss err dialog 4= ").append(e.getLocalizedMessage()).toString());
                    e.printStackTrace();
                    DownloadVideosMain.onDownloadError();
                    return;
                }
        }
    }

    public UrlDownloadClickListener(Dialog dialog, String url, int action) {
        this.action = action;
        this.dialog = dialog;
        this.url = url;
    }
}
