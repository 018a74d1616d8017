/*
 * Opens the AllSupportedApps screen once an ad is closed, using the held fragment's
 * myselectedActivity as the intent's context and starting it through the fragment itself.
 */
package app.ui;

import android.content.Intent;

import com.qvsoft.videodownloader.activities.AllSupportedApps;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class AdClosedListener implements app.ads.AdClosedListener {

    public final DownloadMainFragment fragment;

    public AdClosedListener(DownloadMainFragment downloadMainFragment) {
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(this.fragment.myselectedActivity, AllSupportedApps.class);
        this.fragment.startActivity(intent);
    }
}
