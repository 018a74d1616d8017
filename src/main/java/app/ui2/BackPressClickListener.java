/*
 * Click listener that forwards a click to the host activity's back handling. Index 0 treats the
 * host as AllSupportedApps, and any other index treats it as GalleryActivity.
 */
package app.ui2;

import android.view.View;

import base.BaseActivity;

import com.qvsoft.videodownloader.activities.AllSupportedApps;
import com.qvsoft.videodownloader.activities.GalleryActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final int index;
    public final BaseActivity host;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((AllSupportedApps) this.host).onBackPressed();
                break;
            // A host of another type reaching this branch fails the cast with a
            // ClassCastException.
            default:
                ((GalleryActivity) this.host).onBackPressed();
        }
    }

    public BackPressClickListener(BaseActivity host, int index) {
        this.index = index;
        this.host = host;
    }
}
