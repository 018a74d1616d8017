package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/**
 * Bridge into coordinatorlayout's package: hands new window insets to a CoordinatorLayout, which
 * keeps them, redraws its status bar background and passes them on to its children's behaviors.
 */
public final class CoordinatorLayoutAccess {

    public static WindowInsetsCompat setWindowInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
