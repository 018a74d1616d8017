/*
 * Turns an integer action code into one UI reaction on a DownloadMainFragment. Codes 0 to 4 call
 * the fragment's static result handlers, and codes 5 to 7 change the message of the
 * link-generating progress dialog. Code 8 and above, and any unlisted code, dismiss the current
 * dialog and, if the host activity is not finishing, show a login alert. The positive button of
 * that alert gets a DialogButtonListener, and the negative button gets a matching listener from
 * CancelListeners. The object is immutable, so it can be built once and run later.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.ui2.CancelListeners;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import android.app.AlertDialog;

/**
 * Pairs one fixed action code with its fragment, so the chosen reaction can be handed around and
 * run as a Runnable.
 */
public final class DownloadActionRunnable implements Runnable {
    /**
     * Chooses the branch in run. Codes above 12 and negative codes fall through to the default
     * branch.
     */
    public final int action;
    public final DownloadMainFragment fragment;

    /**
     * Nothing is checked here; a null fragment fails only when run reaches a branch that uses it.
     */
    public DownloadActionRunnable(DownloadMainFragment downloadMainFragment, int action) {
        this.action = action;
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void run() {
        // Each branch returns right after its work, so one run causes exactly one reaction.
        switch (action) {
            case 0:
                // Codes 0 to 4 hand the fragment to its static handlers, in this order: fetch
                // success, fetch failure, no media found, download done and download error.
                DownloadMainFragment.handleFetchSuccess(fragment);
                return;
            case 1:
                DownloadMainFragment.handleFetchFailure(fragment);
                return;
            case 2:
                DownloadMainFragment.handleNoMediaFound(fragment);
                return;
            case 3:
                DownloadMainFragment.handleDownloadDone(fragment);
                return;
            case 4:
                DownloadMainFragment.handleDownloadError(fragment);
                return;
            case 5:
                // Codes 5, 6 and 7 all set the same
                // message text.
                fragment.getProgressDialogGeneratingLink().setMessage("Method 1 failed trying method 2");
                return;
            case 6:
                fragment.getProgressDialogGeneratingLink().setMessage("Method 1 failed trying method 2");
                return;
            case 7:
                fragment.getProgressDialogGeneratingLink().setMessage("Method 1 failed trying method 2");
                return;
            case 8:
                // Codes 8 to 12 and default differ only in the code given to DialogButtonListener
                // and its cancel listener: 8→6, 9→7, 10→8, 12→9, 11→10, default→11.
                // The progress dialog is dismissed before the finishing check, so it goes away
                // even when no new dialog is shown.
                fragment.dismissMyDialogFrag();
                Activity activity = fragment.myselectedActivity;
                // Showing a dialog on an activity that is finishing can fail with a window token
                // error, so the alert is built only while the host is alive. Otherwise the branch
                // returns after the dismissal.
                if (!activity.isFinishing()) {
                    FragmentActivity host = fragment.myselectedActivity;
                    // create() returns the dialog before the title, message and buttons are set.
                    // AlertDialog accepts these setters as long as they come before show.
                    AlertDialog dialog = new AlertDialog.Builder(host).create();
                    dialog.setTitle(fragment.getString(R.string.logininsta));
                    dialog.setMessage(fragment.getString(R.string.urlisprivate));
                    // Title and positive button share the login string, and the message uses the
                    // private-URL string. These texts are the same in every dialog branch.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 6));
                    // CancelListeners provides one shared listener per code, so the negative
                    // button needs no new object.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_6);
                    dialog.show();
                    return;
                }
                return;
            case 9:
                fragment.dismissMyDialogFrag();
                Activity activity2 = fragment.myselectedActivity;
                if (!activity2.isFinishing()) {
                    FragmentActivity host2 = fragment.myselectedActivity;
                    AlertDialog dialog2 = new AlertDialog.Builder(host2).create();
                    dialog2.setTitle(fragment.getString(R.string.logininsta));
                    dialog2.setMessage(fragment.getString(R.string.urlisprivate));
                    dialog2.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 7));
                    dialog2.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_7);
                    dialog2.show();
                    return;
                }
                return;
            case 10:
                fragment.dismissMyDialogFrag();
                Activity activity3 = fragment.myselectedActivity;
                if (!activity3.isFinishing()) {
                    FragmentActivity host3 = fragment.myselectedActivity;
                    AlertDialog dialog3 = new AlertDialog.Builder(host3).create();
                    dialog3.setTitle(fragment.getString(R.string.logininsta));
                    dialog3.setMessage(fragment.getString(R.string.urlisprivate));
                    dialog3.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 8));
                    dialog3.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_8);
                    dialog3.show();
                    return;
                }
                return;
            case 11:
                fragment.dismissMyDialogFrag();
                Activity activity4 = fragment.myselectedActivity;
                if (!activity4.isFinishing()) {
                    FragmentActivity host4 = fragment.myselectedActivity;
                    AlertDialog dialog4 = new AlertDialog.Builder(host4).create();
                    dialog4.setTitle(fragment.getString(R.string.logininsta));
                    dialog4.setMessage(fragment.getString(R.string.urlisprivate));
                    dialog4.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 10));
                    dialog4.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_10);
                    dialog4.show();
                    return;
                }
                return;
            case 12:
                fragment.dismissMyDialogFrag();
                Activity activity5 = fragment.myselectedActivity;
                if (!activity5.isFinishing()) {
                    FragmentActivity host5 = fragment.myselectedActivity;
                    AlertDialog dialog5 = new AlertDialog.Builder(host5).create();
                    dialog5.setTitle(fragment.getString(R.string.logininsta));
                    dialog5.setMessage(fragment.getString(R.string.urlisprivate));
                    dialog5.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 9));
                    dialog5.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_9);
                    dialog5.show();
                    return;
                }
                return;
            default:
                // Any code not listed, for example 13 or -1, lands here and gets the same login
                // dialog with code 11.
                fragment.dismissMyDialogFrag();
                Activity activity6 = fragment.myselectedActivity;
                if (!activity6.isFinishing()) {
                    FragmentActivity host6 = fragment.myselectedActivity;
                    AlertDialog dialog6 = new AlertDialog.Builder(host6).create();
                    dialog6.setTitle(fragment.getString(R.string.logininsta));
                    dialog6.setMessage(fragment.getString(R.string.urlisprivate));
                    dialog6.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(R.string.logininsta), new DialogButtonListener(fragment, 11));
                    dialog6.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(R.string.cancel), CancelListeners.CANCEL_LOGIN_11);
                    dialog6.show();
                    return;
                }
                return;
        }
    }
}
