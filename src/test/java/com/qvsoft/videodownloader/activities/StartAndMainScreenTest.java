/*
 * Covers the launch path and the main screen's controls. Splash fetches config and opens
 * MainActivity, which then fills in its built-in ad values. An offline splash asks first, and an
 * in-progress immediate update resumes. The bottom bar and back key are tested, along with the
 * menu rows and the storage dialog's listener indices. main() builds a fully set-up MainActivity,
 * and started() takes the next intent from that activity's started-activity queue.
 */
package com.qvsoft.videodownloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdManager;
import app.ui2.MainActivityDialogListener;
import app.ui2.SplashScreenUpdateListener;
import app.work.MultiTypeHolder;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainScreenTest {

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each call consumes one queued intent, so two calls read two different starts.
     */
    private String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherFetchesConfigThenOpensMainScreenWithBuiltInValues() {
        // Clears the statics first, so the test can tell whether the splash or the main screen
        // sets them.
        AdManager.interstitialUnitId = null;
        AdManager.bannerCount = 0;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        // After the splash runs, the shared holder wraps the FirebaseRemoteConfig instance.
        assertSame(FirebaseRemoteConfig.getInstance(), MultiTypeHolder.getInstance().target);
        // The splash alone leaves the interstitial id unset. The main screen assigns it below.
        assertNull(AdManager.interstitialUnitId);
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        MainActivity main = main();
        ShadowLooper.idleMainLooper();
        assertEquals("placeholder-interstitial-unit", AdManager.interstitialUnitId);
        assertEquals(2000, AdManager.timeoutMillis);
        assertTrue(main.pagerAdapter.getItem(0) instanceof DownloadMainFragment);
        // The banner stays hidden, and the billing check resets the purchase flag to nnn.
        assertEquals(View.GONE, main.findViewById(R.id.banner_container).getVisibility());
        assertEquals("nnn", main.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null));
    }

    @Test
    public void offlineSplashAsksFirst() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the splash shows its dialog instead of moving on.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.dialog.isShowing());
        // Close hides the dialog without navigating. Continue opens MainActivity.
        splash.dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(splash.dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.dialog.findViewById(R.id.btnContinue).performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void resumeRestartsAnImmediateUpdateInProgressOnly() {
        // Only created, so resume logic has not run yet. This lets the fake update manager replace
        // the real one.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(splash);
        splash.appUpdateManager = fake;
        // An immediate update to version 2 is available. Merely being available does not start the
        // flow.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        AppUpdateInfo available = fake.getAppUpdateInfo().getResult();
        new SplashScreenUpdateListener(splash).onSuccess(available);
        assertFalse(fake.isImmediateFlowVisible());

        // Starting the flow, accepting it and beginning the download puts the update in progress.
        // The listener then brings the immediate flow back.
        fake.startUpdateFlowForResult(available, AppUpdateType.IMMEDIATE, splash, 1);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        new SplashScreenUpdateListener(splash).onSuccess(fake.getAppUpdateInfo().getResult());
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void bottomBarAndBackKey() {
        MainActivity main = main();
        ViewGroup bar = main.binding.bottomNavBar;
        // The third tab shows the menu in place of the pager. Back then closes the menu instead of
        // offering to exit.
        bar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, main.bottomMenu.getVisibility());
        assertEquals(View.GONE, main.binding.viewPager.getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.bottomMenu.getVisibility());
        assertEquals(View.VISIBLE, main.binding.viewPager.getVisibility());

        // The second tab opens the gallery, and the highlight goes back to the first tab.
        bar.getChildAt(1).performClick();
        assertEquals(GalleryActivity.class.getName(), started(main));
        assertEquals(0, main.binding.bottomNavBar.getItemActiveIndex());

        // Back with nothing open shows the exit dialog. Cancel dismisses it and leaves the
        // activity running, while Exit finishes it.
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuRowsAndSubscriptionButtonStartTheirScreens() {
        MainActivity main = main();
        // Feedback starts an ACTION_SENDTO mailto intent. More apps and privacy open their
        // addresses as intent data.
        main.binding.layoutFeedback.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        main.binding.layoutMoreApp.performClick();
        assertEquals("https://example.com/apps", shadowOf(main).getNextStartedActivity().getDataString());
        main.binding.layoutPrivacy.performClick();
        assertEquals("https://example.com/privacy", shadowOf(main).getNextStartedActivity().getDataString());
        main.binding.layoutShare.performClick();
        // Share starts a chooser whose wrapped intent carries text ending in the app's store id.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));

        main.binding.layoutRemoveAds.performClick();
        main.binding.subscriptionFab.performClick();
        // The remove-ads row and the subscription button each queue one for-result start of
        // SubscriptionActivity with its REQUEST_CODE.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(SubscriptionActivity.class.getName(), forResult.intent.getComponent().getClassName());
            assertEquals(SubscriptionActivity.REQUEST_CODE, forResult.requestCode);
        }
        // Rate shows a dialog.
        main.binding.layoutRate.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storageDialogIndices() {
        MainActivity main = main();
        // A plain shown AlertDialog stands in as the DialogInterface handed to the listener.
        AlertDialog dialog = new AlertDialog.Builder(main).show();
        // Index 0 requests the storage permission with REQUEST_STORAGE.
        new MainActivityDialogListener(main, 0).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.REQUEST_STORAGE, shadowOf(main).getLastRequestedPermission().requestCode);
        // Index 2 opens this package's app-details settings.
        new MainActivityDialogListener(main, 2).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // Indices 1 and 3 each dismiss the dialog, which is shown again in between.
        new MainActivityDialogListener(main, 1).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        dialog.show();
        new MainActivityDialogListener(main, 3).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }
}
