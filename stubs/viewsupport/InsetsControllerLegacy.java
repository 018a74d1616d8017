package viewsupport;

import android.view.View;
import android.view.Window;

/**
 * Stand-in for androidx core's window insets controller below API 26 (not in the served core).
 */
public final class InsetsControllerLegacy {

    public final Window window;
    public final View view;

    public InsetsControllerLegacy(Window window, View view) {
        this.window = window;
        this.view = view;
    }
}
