/*
 * A single dismiss-only click listener published under six names; CANCEL_LOGIN_7 through
 * CANCEL_LOGIN_11 refer to the very same object as CANCEL_LOGIN_6.
 */
package app.ui2;

import android.content.DialogInterface;

/**
 * Negative buttons of the "URL is private" dialogs: each only closes its dialog.
 */
public final class CancelListeners {

    public static final DialogInterface.OnClickListener CANCEL_LOGIN_6 = (dialog, which) -> dialog.dismiss();
    /**
     * Because these are aliases, editing the lambda above changes the behavior of all six buttons
     * at once.
     */
    public static final DialogInterface.OnClickListener CANCEL_LOGIN_7 = CANCEL_LOGIN_6;
    public static final DialogInterface.OnClickListener CANCEL_LOGIN_8 = CANCEL_LOGIN_6;
    public static final DialogInterface.OnClickListener CANCEL_LOGIN_9 = CANCEL_LOGIN_6;
    public static final DialogInterface.OnClickListener CANCEL_LOGIN_10 = CANCEL_LOGIN_6;
    public static final DialogInterface.OnClickListener CANCEL_LOGIN_11 = CANCEL_LOGIN_6;
}
