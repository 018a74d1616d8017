// Stand-in for SmoothBottomBar's tab item: one tab view whose alpha (0-255) is animated.
package tabs;

import android.view.View;

public class TabItem {
    private final View view;
    private int animatedValue = 255;

    public TabItem(View view) {
        this.view = view;
    }

    public int getAnimatedValue() {
        return animatedValue;
    }

    public void setAnimatedValue(int value) {
        animatedValue = value;
        view.setAlpha(value / 255f);
    }
}
