package app.dialog.listeners;

import android.content.DialogInterface;

import com.qvsoft.videodownloader.models.dlapismodels.VideoModel;

import java.util.ArrayList;

import dailymotion.DailymotionConfig;
import files.FileSaver;

/**
 * Saves the clicked entry of videos, indexed by position, using the host owner's context. The
 * owner must be a DailymotionConfig or the cast throws.
 */
public final class DailymotionChoiceListener implements DialogInterface.OnClickListener {
    public final DailymotionHost host;
    public final ArrayList videos;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DailymotionHost dailymotionHost = this.host;
        FileSaver.save(((DailymotionConfig) dailymotionHost.owner).context, ((VideoModel) this.videos.get(i)).getUrl(), new StringBuilder("Dailymotion_").append(System.currentTimeMillis()).toString(), ".mp4");
    }

    public DailymotionChoiceListener(DailymotionHost host, ArrayList videos) {
        this.host = host;
        this.videos = videos;
    }
}
