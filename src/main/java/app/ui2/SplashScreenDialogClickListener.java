/*
 * Button listener for the splash screen's dialog. Index 0 dismisses the dialog and opens the main
 * screen, and any other index only dismisses it.
 */
package app.ui2;

import android.view.View;

import com.qvsoft.videodownloader.activities.SplashScreen;

public final class SplashScreenDialogClickListener implements View.OnClickListener {
    /**
     * Both branches dismiss screen.dialog, so that dialog must already exist when the click
     * arrives.
     */
    public final int index;
    public final SplashScreen screen;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                screen.dialog.dismiss();
                screen.openMainScreen();
                return;
            }
            default: {
                screen.dialog.dismiss();
                return;
            }
        }
    }

    public SplashScreenDialogClickListener(SplashScreen screen, int index) {
        this.index = index;
        this.screen = screen;
    }
}
