/*
 * Turns a dialog button press into an action on a DownloadMainFragment, chosen by the kind fixed
 * at construction. Kinds 0 to 4 forward the fragment, the dialog and the pressed button to one of
 * five static handlers on the fragment. Every other kind does the same thing, whether it is one of
 * the named cases 5 to 10 or falls to the default: it dismisses the dialog and opens
 * InstagramLoginActivity for a result.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.qvsoft.videodownloader.activities.InstagramLoginActivity;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.Objects;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Because it is final, one listener instance always takes the
     * same path. Negative values and values above 10 land in the default branch.
     */
    public final int kind;
    public final DownloadMainFragment fragment;

    public DialogButtonListener(DownloadMainFragment downloadMainFragment, int kind) {
        this.kind = kind;
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case returns at once, so exactly one branch runs per click and none falls through
        // into the next.
        switch (kind) {
            case 0: {
                // The which argument is passed through untouched, and the handlers for kinds 0 to
                // 4 decide what each button index means.
                DownloadMainFragment.onAlertDialogClick(this.fragment, dialogInterface, which);
                return;
            } case 1: {
                DownloadMainFragment.onConfirmDialogClick(this.fragment, dialogInterface, which);
                return;
            } case 2: {
                DownloadMainFragment.onRetryDialogClick(this.fragment, dialogInterface, which);
                return;
            } case 3: {
                DownloadMainFragment.onErrorDialogClick(this.fragment, dialogInterface, which);
                return;
            } case 4: {
                DownloadMainFragment.onInfoDialogClick(this.fragment, dialogInterface, which);
                return;
            } case 5: {
                DownloadMainFragment downloadMainFragment = this.fragment;
                // The dialog is dismissed before the activity check, so it closes even when the
                // next line throws.
                dialogInterface.dismiss();
                FragmentActivity activity = downloadMainFragment.myselectedActivity;
                // If myselectedActivity is null, this throws NullPointerException and no login
                // screen starts.
                Objects.requireNonNull(activity);
                // Request code 200 is what the fragment's onActivityResult receives when the login
                // activity finishes, so any check there must use the same value.
                downloadMainFragment.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
                return;
            } case 6: {
                DownloadMainFragment downloadMainFragment2 = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity2 = downloadMainFragment2.myselectedActivity;
                Objects.requireNonNull(activity2);
                downloadMainFragment2.startActivityForResult(new Intent(activity2, InstagramLoginActivity.class), 200);
                return;
            } case 7: {
                DownloadMainFragment downloadMainFragment = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity3 = downloadMainFragment.myselectedActivity;
                Objects.requireNonNull(activity3);
                downloadMainFragment.startActivityForResult(new Intent(activity3, InstagramLoginActivity.class), 200);
                return;
            } case 8: {
                DownloadMainFragment downloadMainFragment = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity3 = downloadMainFragment.myselectedActivity;
                Objects.requireNonNull(activity3);
                downloadMainFragment.startActivityForResult(new Intent(activity3, InstagramLoginActivity.class), 200);
                return;
            } case 9: {
                DownloadMainFragment downloadMainFragment = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity4 = downloadMainFragment.myselectedActivity;
                Objects.requireNonNull(activity4);
                downloadMainFragment.startActivityForResult(new Intent(activity4, InstagramLoginActivity.class), 200);
                return;
            } case 10: {
                DownloadMainFragment downloadMainFragment = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity4 = downloadMainFragment.myselectedActivity;
                Objects.requireNonNull(activity4);
                downloadMainFragment.startActivityForResult(new Intent(activity4, InstagramLoginActivity.class), 200);
                return;
            } default: {
                // Runs the same login flow as cases 5 to 10 and is reached by any kind not listed
                // above.
                DownloadMainFragment downloadMainFragment3 = this.fragment;
                dialogInterface.dismiss();
                FragmentActivity activity5 = downloadMainFragment3.myselectedActivity;
                Objects.requireNonNull(activity5);
                downloadMainFragment3.startActivityForResult(new Intent(activity5, InstagramLoginActivity.class), 200);
                return;
            }
        }
    }
}
