package app.ui2;

import android.view.View;

import com.qvsoft.videodownloader.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int index;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Dispatches the click to the MainActivity handler selected by index.
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainActivity.onFirstViewClick(activity, view);
                return;
            case 1:
                MainActivity.onSecondViewClick(activity, view);
                return;
            case 2:
                MainActivity.onThirdViewClick(activity, view);
                return;
            case 3:
                MainActivity.onFourthViewClick(activity, view);
                return;
            case 4:
                MainActivity.onFifthViewClick(activity, view);
                return;
            case 5:
                MainActivity.onSixthViewClick(activity, view);
                return;
            case 6:
                MainActivity.onSeventhViewClick(activity, view);
                return;
            case 7:
                MainActivity.onEighthViewClick(activity, view);
                return;
            default:
                MainActivity.onNinthViewClick(activity, view);
        }
    }
}
