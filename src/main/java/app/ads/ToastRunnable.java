package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.qvsoft.videodownloader.R;

public final class ToastRunnable implements Runnable {

    public final int action;
    public final Context context;

    public ToastRunnable(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Action 0 uses the don_start string; every other value falls back to error_occ, both with
        // Toast.LENGTH_LONG.
        switch (action) {
            case 0:
                com.google.android.gms.ads.internal.client.aux_2.COR(context, R.string.don_start, context, Toast.LENGTH_LONG);
                break;
            default:
                com.google.android.gms.ads.internal.client.aux_2.COR(context, R.string.error_occ, context, Toast.LENGTH_LONG);
                break;
        }
    }
}
