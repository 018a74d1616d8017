/*
 * Ad load listener whose mode, fixed at construction, decides what a failed load does. Mode 0 only
 * runs the base handler, while every other mode also logs the error under the tag "adload".
 */
package app.ui2;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
    public final int mode;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.mode) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                Log.e("adload", "adload faild " + loadAdError);
        }
    }

    public AdLoadListener(int i) {
        super();
        this.mode = i;
    }
}
