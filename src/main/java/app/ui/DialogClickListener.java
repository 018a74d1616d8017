package app.ui;

import android.app.Dialog;
import android.view.View;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import util.TaskCallback;

/**
 * Click handler for the radio dialog. Kind 0 calls the primary handler and any other value calls
 * the secondary one, both with the same dialog, checked method and text.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;
    public final DownloadMainFragment fragment;
    public final TaskCallback checkedMethod;
    public final String text;

    public DialogClickListener(Dialog dialog, DownloadMainFragment downloadMainFragment, TaskCallback checkedMethod, String text, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = downloadMainFragment;
        this.checkedMethod = checkedMethod;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DownloadMainFragment.onRadioDialogPrimaryClick(this.dialog, this.fragment, this.checkedMethod, this.text, view);
                return;
            } default: {
                DownloadMainFragment.onRadioDialogSecondaryClick(this.dialog, this.fragment, this.checkedMethod, this.text, view);
                return;
            }
        }
    }
}
