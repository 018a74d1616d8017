/*
 * Routes a click on a status dialog view to one of three static handlers on DownloadMainFragment.
 * Each handler is given the dialog, the fragment, the status string held here and the clicked
 * view.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;
    public final DownloadMainFragment fragment;
    public final String status;

    public FragmentClickListener(Dialog dialog, DownloadMainFragment downloadMainFragment, String status, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = downloadMainFragment;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 picks the primary handler and kind 1 the secondary. Any other value, negative
        // ones included, picks the tertiary handler.
        switch (kind) {
            case 0: {
                DownloadMainFragment.onStatusDialogPrimaryClick(this.dialog, this.fragment, this.status, view);
                return;
            } case 1: {
                DownloadMainFragment.onStatusDialogSecondaryClick(this.dialog, this.fragment, this.status, view);
                return;
            } default: {
                DownloadMainFragment.onStatusDialogTertiaryClick(this.dialog, this.fragment, this.status, view);
                return;
            }
        }
    }
}
