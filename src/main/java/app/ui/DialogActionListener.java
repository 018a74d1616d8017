/*
 * Holds a dialog, its fragment, an ad callback and a selector index, so that one listener class
 * can send a view click to either of two static fragment handlers. It has no state beyond these
 * final fields.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import util.TaskCallback;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

/**
 * Index 0 goes to onWatchAdClick and every other value to onNoThanksClick. Both receive
 * the same dialog, fragment, ad and clicked view.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TaskCallback ad;
    public final DownloadMainFragment fragment;
    /**
     * Only 0 is tested. For example, 1 and -1 both take the default branch.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DownloadMainFragment.onWatchAdClick(dialog, fragment, ad, view);
                return;
            }
            default: {
                DownloadMainFragment.onNoThanksClick(dialog, fragment, ad, view);
                return;
            }
        }
    }

    /**
     * The arguments are stored as given, with no null checks. Parameter order (dialog, fragment,
     * ad, index) differs from the order of the fields.
     */
    public DialogActionListener(final Dialog dialog, final DownloadMainFragment fragment, final TaskCallback ad, final int index) {
        this.index = index;
        this.dialog = dialog;
        this.fragment = fragment;
        this.ad = ad;
    }
}
