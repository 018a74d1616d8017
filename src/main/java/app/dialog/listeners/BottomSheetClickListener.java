/*
 * Click handler for a bottom-sheet dialog whose fixed action code picks between cancelling the
 * dialog and fully expanding it.
 */
package app.dialog.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int action;

    @Override
    public final void onClick(View view) {
        // Only code 1 expands; 0 and every other value reach a cancel, so an unknown code closes
        // the sheet rather than doing nothing.
        switch (this.action) {
            case 0:
                this.dialog.cancel();
                return;
            case 1:
                BottomSheetDialog dialog = this.dialog;
                dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                dialog.getBehavior().setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                return;
            default:
                this.dialog.cancel();
                return;
        }
    }

    public BottomSheetClickListener(BottomSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
