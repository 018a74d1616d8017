// Stand-in for the SmoothBottomBar library's bottom bar: each child view is one tab; the active tab fades in, the others fade out.
package me.ibrahimsn.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tabs.TabItem;
import view.bottombar.TabAnimatorListener;

/**
 * The library builds its tabs from a menu resource and draws them itself. Here each inflated child
 * view becomes a tab, and inactive tabs fade to alpha 100/255.
 */
public class SmoothBottomBar extends LinearLayout {
    private final ArrayList<TabItem> tabs = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int itemActiveIndex;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            tabs.add(new TabItem(getChildAt(i)));
            getChildAt(i).setOnClickListener(v -> {
                setItemActiveIndex(index);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelect(index);
                }
            });
        }
        setItemActiveIndex(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            ValueAnimator animator = ValueAnimator.ofInt(tab.getAnimatedValue(), i == index ? 255 : 100);
            animator.setDuration(200);
            animator.addUpdateListener(new TabAnimatorListener(this, tab));
            animator.start();
        }
    }
}
