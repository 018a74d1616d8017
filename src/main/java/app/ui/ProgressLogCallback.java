/*
 * A single shared, stateless callback that only logs each received value, cast to String, under
 * the "workkkk0" tag.
 */
package app.ui;

import android.webkit.ValueCallback;

public final class ProgressLogCallback implements ValueCallback {
    public static final ProgressLogCallback INSTANCE = new ProgressLogCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        android.util.Log.e("workkkk0", "binding.progressBar reciveing data3 " + (String) obj);
    }
}
