/*
 * Success callback for an app update-info request on the splash screen. It resumes an immediate
 * in-app update that is already running, using the screen's update manager and request code so the
 * result returns to the splash screen.
 */
package app.ui2;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.qvsoft.videodownloader.activities.SplashScreen;

public final class SplashScreenUpdateListener implements OnSuccessListener {
    public final SplashScreen screen;

    @Override
    public final void onSuccess(Object o) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        // Starts the update flow when an update the app started is still in progress.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // IMMEDIATE runs the full-screen update flow, and its result comes back to the
                // screen under UPDATE_REQUEST_CODE.
                screen.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, screen, SplashScreen.UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is only printed, so the splash screen carries on
                // without the update.
                e.printStackTrace();
            }
        }
    }

    public SplashScreenUpdateListener(SplashScreen screen) {
        this.screen = screen;
    }
}
