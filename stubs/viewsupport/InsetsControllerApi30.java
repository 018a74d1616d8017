package viewsupport;

import android.view.Window;

/**
 * Stand-in for androidx core's window insets controller on API 30 and up (not in the served core).
 */
public final class InsetsControllerApi30 {

    public final Window window;

    public InsetsControllerApi30(Window window) {
        this.window = window;
    }
}
