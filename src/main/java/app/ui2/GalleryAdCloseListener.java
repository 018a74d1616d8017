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
        if (!((File) owner.source).getAbsolutePath().contains(".gif")) {
            ((GalleryActivity) owner.payload).startActivity(new Intent((GalleryActivity) owner.payload, VideoPlayActivity.class).putExtra("videourl", ((File) owner.source).getAbsolutePath()));
        } else {
            GalleryActivity activity = (GalleryActivity) owner.payload;
            AppUtils.showMessage(activity, (activity).getString(R.string.preview_not));
        }
    }

    public GalleryAdCloseListener(CountdownTimer owner) {
        this.owner = owner;
    }
}
