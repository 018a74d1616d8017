package app.dialogs;

/**
 * The action a confirm dialog runs when its positive button is pressed.
 */
public interface DialogCallback {

    void onConfirm();
}
