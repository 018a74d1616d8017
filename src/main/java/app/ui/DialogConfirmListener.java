/*
 * Click listener for the logout dialog's buttons. It calls the fragment's confirm or cancel
 * handler according to an index, and the index is fixed by which constructor overload created the
 * listener. The dialog and the button code are passed through unchanged.
 */
package app.ui;

import android.content.DialogInterface;

import app.dialogs.DialogCallback;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener
{
    public final DialogCallback callback;
    public final DownloadMainFragment fragment;
    /**
     * Set only by the constructors, to 0 or 1, so the default branch always means cancel.
     */
    public final int index;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (index) {
            case 0: {
                DownloadMainFragment.onLogoutConfirmClick(this.callback, fragment, dialogInterface, n);
                return;
            }
            default: {
                // The cancel handler takes the fragment first, which is the reverse of the confirm
                // handler's argument order.
                DownloadMainFragment.onLogoutCancelClick(fragment, this.callback, dialogInterface, n);
                return;
            }
        }
    }

    /**
     * Argument order (callback, fragment) selects index 0, onLogoutConfirmClick.
     */
    public DialogConfirmListener(final DialogCallback callback, final DownloadMainFragment fragment) {
        this.index = 0;
        this.callback = callback;
        this.fragment = fragment;
    }

    /**
     * The parameter types differ, so the compiler picks the overload by argument order. Swapping
     * the two arguments gives index 1, which routes to onLogoutCancelClick instead of confirm.
     */
    public DialogConfirmListener(final DownloadMainFragment fragment, final DialogCallback callback) {
        this.index = 1;
        this.fragment = fragment;
        this.callback = callback;
    }
}
