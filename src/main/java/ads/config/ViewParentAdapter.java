/*
 * Lets the wrapped AdComponentFrameLayout's parent-level behaviour be driven through the
 * AdComponentViewParentApi interface. Every overridden method passes its arguments unchanged to a
 * matching static helper on AdComponentFrameLayout, with the stored layout as the first argument.
 * The adapter keeps no state beyond that one reference and adds no logic of its own, so call order
 * and results are whatever the layout's helpers impose.
 */
package ads.config;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

// Adapter implementing AdComponentViewParentApi with plain delegation
public final class ViewParentAdapter implements AdComponentViewParentApi {
    // Reference to the layout being wrapped by the adapter
    public final AdComponentFrameLayout layout;

    /**
     * Each addView overload goes to its own helper, so the index and layout params reach the
     * layout exactly as the caller gave them.
     */
    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801(this.layout, view, i, layoutParams);
    }

    @Override
    public final void addView(View view) {
        AdComponentFrameLayout.access$901(this.layout, view);
    }

    @Override
    public final void addView(View view, int i) {
        AdComponentFrameLayout.access$1001(this.layout, view, i);
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101(this.layout, view, layoutParams);
    }

    @Override
    public final void addView(View view, int i, int i2) {
        AdComponentFrameLayout.access$1201(this.layout, view, i, i2);
    }

    /**
     * The layout is stored once and never reassigned, so every call on this adapter reaches the
     * same instance.
     */
    public ViewParentAdapter(AdComponentFrameLayout adComponentFrameLayout) {
        this.layout = adComponentFrameLayout;
    }

    @Override
    public final void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501(this.layout, view);
    }

    @Override
    public final void onAttachedToWindow() {
        AdComponentFrameLayout.access$201(this.layout);
    }

    @Override
    public final void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301(this.layout);
    }

    /**
     * Measure specs pass through untouched and the layout's helper decides the size;
     * setMeasuredDimension below is handed on the same way.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        AdComponentFrameLayout.access$101(this.layout, i, i2);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        AdComponentFrameLayout.access$701(this.layout, view, i);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        AdComponentFrameLayout.access$601(this.layout, z);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001(this.layout, layoutParams);
    }

    @Override
    public final void setMeasuredDimension(int i, int i2) {
        AdComponentFrameLayout.access$401(this.layout, i, i2);
    }
}
