package viewsupport;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx core's window insets controller on API 26 to 29 (not in the served core).
 */
public final class InsetsControllerApi26 {

    public final Window window;
    public final View view;

    public InsetsControllerApi26(Window window, View view) {
        this.window = window;
        this.view = view;
    }
}
