/*
 * Dialog button listener that routes to one of four static MainActivity handlers for the storage
 * permission dialogs. It passes along the activity, the dialog and the pressed button.
 */
package app.ui2;

import android.content.DialogInterface;

import com.qvsoft.videodownloader.activities.MainActivity;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 rationale allow, 1 rationale cancel, 2 open settings after denial. Any other value runs
     * the denied-cancel handler.
     */
    public final int index;
    public final MainActivity activity;

    public MainActivityDialogListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    // Dispatches the dialog click to the MainActivity handler selected by index.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                MainActivity.onStorageRationaleAllowClick(activity, dialog, which);
                return;
            case 1:
                MainActivity.onStorageRationaleCancelClick(activity, dialog, which);
                return;
            case 2:
                MainActivity.onStorageDeniedSettingsClick(activity, dialog, which);
                return;
            default:
                MainActivity.onStorageDeniedCancelClick(activity, dialog, which);
        }
    }
}
