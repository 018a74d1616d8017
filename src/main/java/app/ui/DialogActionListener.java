package app.ui;

import android.app.Dialog;
import android.view.View;

import util.TaskCallback;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * Index 0 goes to the first dialog view handler and every other value to the second. Both receive
 * the same dialog, fragment, callback and clicked view.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TaskCallback callback;
    public final DownloadMainFragment fragment;
    public final int index;

    @Override
    public final void onClick(View p0) {
        switch (index) {
            case 0: {
                DownloadMainFragment.onFirstDialogViewClick(dialog, fragment, callback, p0);
                return;
            }
            default: {
                DownloadMainFragment.onSecondDialogViewClick(dialog, fragment, callback, p0);
                return;
            }
        }
    }

    public DialogActionListener(final Dialog dialog, final DownloadMainFragment fragment, final TaskCallback callback, final int index) {
        this.index = index;
        this.dialog = dialog;
        this.fragment = fragment;
        this.callback = callback;
    }
}
