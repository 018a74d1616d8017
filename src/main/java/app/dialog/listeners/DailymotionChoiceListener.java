/*
 * Dialog-list handler that saves the chosen video from a prepared list, using the context held by
 * the host's owner.
 */
package app.dialog.listeners;

import android.content.DialogInterface;

import app.media.VideoSource;

import java.util.ArrayList;

import dailymotion.DailymotionConfig;
import downloads.FileSaver;

public final class DailymotionChoiceListener implements DialogInterface.OnClickListener {
    public final DailymotionHost host;
    public final ArrayList videos;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The clicked row index selects the VideoSource directly, so the list must follow the
        // dialog's item order; the name is Dailymotion_ plus current epoch milliseconds, then
        // .mp4.
        FileSaver.downloadFile(((DailymotionConfig) this.host.owner).context, ((VideoSource) this.videos.get(which)).url, new StringBuilder("Dailymotion_").append(System.currentTimeMillis()).toString(), ".mp4");
    }

    public DailymotionChoiceListener(DailymotionHost host, ArrayList videos) {
        this.host = host;
        this.videos = videos;
    }
}
