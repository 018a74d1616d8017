package util;

import android.view.View;

/**
 * View lookup used by the hand-written bindings.
 */
public final class FileSaver {

    public static View findViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
