/*
 * View click listener that routes a click to one of nine static MainActivity handlers, passing the
 * activity and the clicked view. The handler is fixed by the index given at construction, so one
 * class serves many buttons.
 */
package app.ui2;

import android.view.View;

import com.qvsoft.videodownloader.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    /**
     * 0 feedback, 1 more apps, 2 privacy, 3 rate, 4 remove ads, 5 share, 6 subscription, 7 exit
     * confirm. Any other value, including a negative one, runs the exit cancel handler.
     */
    public final int index;
    public final MainActivity activity;

    /**
     * One listener is created per button with a fixed index. For example, index 3 wires a button
     * to onRateClick.
     */
    public MainActivityClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Dispatches the click to the MainActivity handler selected by index.
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainActivity.onFeedbackClick(activity, view);
                return;
            case 1:
                MainActivity.onMoreAppsClick(activity, view);
                return;
            case 2:
                MainActivity.onPrivacyClick(activity, view);
                return;
            case 3:
                MainActivity.onRateClick(activity, view);
                return;
            case 4:
                MainActivity.onRemoveAdsClick(activity, view);
                return;
            case 5:
                MainActivity.onShareClick(activity, view);
                return;
            case 6:
                MainActivity.onSubscriptionClick(activity, view);
                return;
            case 7:
                MainActivity.onExitConfirmClick(activity, view);
                return;
            default:
                MainActivity.onExitCancelClick(activity, view);
        }
    }
}
