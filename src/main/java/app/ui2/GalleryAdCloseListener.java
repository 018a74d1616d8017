/*
 * Runs when an ad closes, reading the file and the GalleryActivity held by its CountdownTimer
 * owner. It either opens that file's absolute path in VideoPlayActivity under the "videourl"
 * extra, or shows a preview message instead.
 */
package app.ui2;

import android.content.Intent;

import app.ads.AdClosedListener;
import utils.AppUtils;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.activities.VideoPlayActivity;

import java.io.File;

public final class GalleryAdCloseListener implements AdClosedListener {

    public final CountdownTimer owner;

    @Override
    public final void onAdClosed() {
        // GIF files are not opened in the video player.
        if (!((File) owner.payload).getAbsolutePath().contains(".gif")) {
            ((GalleryActivity) owner.source).startActivity(new Intent((GalleryActivity) owner.source, VideoPlayActivity.class).putExtra("videourl", ((File) owner.payload).getAbsolutePath()));
        } else {
            // A path containing ".gif" anywhere, not only as its extension, gets just the
            // preview_not message.
            GalleryActivity activity = (GalleryActivity) owner.source;
            AppUtils.showMessage(activity, (activity).getString(R.string.preview_not));
        }
    }

    public GalleryAdCloseListener(CountdownTimer owner) {
        this.owner = owner;
    }
}
