/*
 * Starts the app the way the launcher does and follows it to the download page. It resolves the
 * launcher activity through the package manager and builds SplashScreen. It then runs the main
 * looper until the splash starts MainActivity, and builds MainActivity from that very intent. The
 * test passes if some DownloadMainFragment is resumed and visible. print and collect walk each
 * window's view tree to log the visible texts.
 */
package com.qvsoft.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qvsoft.videodownloader.activities.MainActivity;
import com.qvsoft.videodownloader.activities.SplashScreen;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher, as the README's start command does, and prints each screen it
 * reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesTheDownloadScreen() {
        // Restricting the launcher intent to the app's package keeps other activities from
        // matching.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.qvsoft.videodownloader");
        // The first match is taken as the launcher entry.
        assertEquals(SplashScreen.class.getName(), org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print(splash);
        // Runs the splash's posted work, after which it has started its next activity.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the splash's own intent carries over any extras it set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        print(main);
        // The results for all fragments are OR-ed together, so a single showing
        // DownloadMainFragment is enough.
        boolean shown = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof DownloadMainFragment && fragment.isResumed()
                    && fragment.getView() != null && fragment.getView().isShown();
        }
        assertTrue("the download screen is shown", shown);
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so a hidden view's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint. Views with neither text nor hint add nothing.
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Recurses depth-first in child order, so texts appear in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
