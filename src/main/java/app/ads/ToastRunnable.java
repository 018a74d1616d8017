/*
 * When run, shows a long toast: action 0 shows the don_start string and any other value shows
 * error_occ. As a Runnable, it can be posted to a thread that shows toasts.
 */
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
        switch (action) {
            case 0:
                Toast.makeText(context, context.getString(R.string.don_start), Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(context, context.getString(R.string.error_occ), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
