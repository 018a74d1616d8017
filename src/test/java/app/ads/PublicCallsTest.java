/*
 * Exercises several small app classes under Robolectric, each against a freshly set-up activity:
 * the notification helper and its channel, the bottom-sheet button listener, the Firebase
 * component factories, the view-parent adapter around an Audience Network frame, and the tab
 * animator listener. Each test builds its object directly, drives one call, and then checks the
 * platform object that call touched.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.qvsoft.videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import ads.config.ViewParentAdapter;
import app.dialog.listeners.BottomSheetClickListener;
import app.registrars.RegistrarFactory;
import indicator.ValueAnimation;
import indicator.ValueType;
import view.bottombar.ProgressDrawable;
import view.bottombar.ProgressState;
import view.bottombar.TabAnimatorListener;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, already
     * created, started and resumed by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void notificationHelperMakesTheChannelAndItsNotifications() throws Exception {
        NotificationHelper helper = new NotificationHelper(activity);
        // The channel is looked up under the package name, so constructing the helper must already
        // have registered a channel with that id.
        NotificationChannel channel = helper.getNotificationManager().getNotificationChannel(activity.getPackageName());
        assertEquals("android.resource://" + activity.getPackageName() + "/raw/notification", channel.getSound().toString());
        assertTrue(activity.getResources().openRawResource(R.raw.notification).available() > 44);
        // Both trailing arguments are null here, and the built notification must still carry the
        // package-name channel and the yellow download icon.
        Notification notification = helper.buildNotification("Saved", "clip.mp4", null, null).build();
        assertEquals(activity.getPackageName(), notification.getChannelId());
        assertEquals(R.drawable.ic_download_yellow, notification.getSmallIcon().getResId());
    }

    @Test
    public void bottomSheetButtonExpandsOrCancels() {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // Content is set and the sheet shown first, so the listener acts on a live dialog with a
        // behaviour whose state can be read back.
        sheet.setContentView(new View(activity));
        sheet.show();
        // The listener built with 1 expands the sheet and leaves the peek height automatic; the
        // one built with 0 closes the dialog, as the check after it shows.
        new BottomSheetClickListener(sheet, 1).onClick(null);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBehavior().getState());
        assertEquals(BottomSheetBehavior.PEEK_HEIGHT_AUTO, sheet.getBehavior().getPeekHeight());
        assertTrue(sheet.isShowing());
        new BottomSheetClickListener(sheet, 0).onClick(null);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void registrarFactoryBuildsEachComponent() {
        // A named app is initialised so the container below can return it; the name keeps it apart
        // from any default app.
        FirebaseApp app = FirebaseApp.initializeApp(activity,
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build(), "test");
        // The container resolves a dependency by matching text in the qualified type: executors
        // run each task inline on the calling thread, FirebaseApp and Context come from the test,
        // and anything else is null, as are all deferred lookups, while set lookups are empty.
        ComponentContainer container = new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Provider<T> getProvider(Qualified<T> q) {
                String type = q.toString();
                return () -> (T) (type.contains("Executor") ? (Executor) Runnable::run
                        : type.contains("FirebaseApp") ? app : type.contains("Context") ? activity : null);
            }

            @Override
            public <T> Deferred<T> getDeferred(Qualified<T> q) {
                return null;
            }

            @Override
            public <T> Provider<Set<T>> setOfProvider(Qualified<T> q) {
                return Collections::emptySet;
            }
        };
        assertTrue(RegistrarFactory.HEARTBEAT_CONTROLLER.create(container) instanceof DefaultHeartBeatController);
        assertTrue(RegistrarFactory.USER_AGENT_PUBLISHER.create(container) instanceof UserAgentPublisher);
        // REMOTE_CONFIG must hand back the same object as FirebaseRemoteConfig.getInstance()
        // rather than a new one, while ABT produces null with this container.
        assertSame(FirebaseRemoteConfig.getInstance(), RegistrarFactory.REMOTE_CONFIG.create(container));
        assertNull(RegistrarFactory.ABT.create(container));
    }

    @Test
    public void audienceNetworkViewParentForwardsToTheFrame() {
        AdComponentFrameLayout frame = new AdComponentFrameLayout(activity);
        ViewParentAdapter adapter = new ViewParentAdapter(frame);
        View first = new View(activity);
        adapter.addView(first);
        // Inserting at index 0 after a plain add pushes the first view to index 1, which shows
        // that both calls reach the frame's own child list.
        adapter.addView(new View(activity), 0);
        assertEquals(1, frame.indexOfChild(first));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 20);
        adapter.setLayoutParams(params);
        // The frame must hold the very params object passed in, not a copy.
        assertSame(params, frame.getLayoutParams());
    }

    @Test
    public void tabAnimatorKindsUpdateTheirTargets() {
        int[] updates = {0};
        // The lambda counts how often the holder's listener fires, so the test can check one
        // update produces exactly one callback.
        ValueAnimation holder = new ValueAnimation(values -> updates[0]++);
        ValueAnimator ints = ValueAnimator.ofInt(0, 42);
        // Moving the animator to fraction 1 makes its animated value the end value, 42 here and
        // 0.5 below, without running the animation clock.
        ints.setCurrentFraction(1f);
        // For the HEIGHT kind with 1, the animated int 42 lands in the second slot of the holder's
        // pair, the first slot stays 0, and the holder's callback runs once.
        new TabAnimatorListener(holder, ValueType.HEIGHT, 1).onAnimationUpdate(ints);
        assertEquals(42, holder.values.second);
        assertEquals(0, holder.values.first);
        assertEquals(1, updates[0]);

        ProgressState state = new ProgressState();
        ValueAnimator floats = ValueAnimator.ofFloat(0f, 0.5f);
        floats.setCurrentFraction(1f);
        // The drawable-and-state form copies the animated float into the state's fraction field,
        // so the end value of 0.5 appears there.
        new TabAnimatorListener(new ProgressDrawable(activity), state, 0).onAnimationUpdate(floats);
        assertEquals(0.5f, state.fraction, 0f);
    }
}
