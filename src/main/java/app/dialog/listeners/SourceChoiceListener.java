/*
 * Dialog-list handler that saves the chosen URL as an .mp4 through FileSaver, with the action code
 * choosing only the filename prefix.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import java.util.ArrayList;

import downloads.FileSaver;

public final class SourceChoiceListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ArrayList urls;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Code 0 gives Aparat_, 1 gives IMDB_, any other code Linkedin_, each followed by current
        // epoch milliseconds; entries must be Strings in dialog order, since which indexes the
        // list directly.
        switch (this.action) {
            case 0:
                // The shared DownloadVideosMain.context is used, so it must be set before any item
                // is clicked.
                FileSaver.downloadFile(DownloadVideosMain.context, (String) this.urls.get(which), new StringBuilder("Aparat_").append(System.currentTimeMillis()).toString(), ".mp4");
                return;
            case 1:
                FileSaver.downloadFile(DownloadVideosMain.context, (String) this.urls.get(which), new StringBuilder("IMDB_").append(System.currentTimeMillis()).toString(), ".mp4");
                return;
            default:
                FileSaver.downloadFile(DownloadVideosMain.context, (String) this.urls.get(which), new StringBuilder("Linkedin_").append(System.currentTimeMillis()).toString(), ".mp4");
                return;
        }
    }

    public SourceChoiceListener(ArrayList urls, int action) {
        this.action = action;
        this.urls = urls;
    }
}
