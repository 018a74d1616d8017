/*
 * Robolectric tests for the rate dialog and the banner, interstitial, rewarded and native ad
 * loaders. No ad is filled in these runs, so the tests check what each flow does on failure and
 * how the interstitial manager passes control back. ShownAd counts show calls and keeps the
 * content callback, so a test can fire a dismiss or a failure by hand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsAndRatingTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A bare Activity hosts the ad calls. The rating test builds MainActivity separately.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static state survives between tests in one JVM. Without these resets, the banner count
        // or a loaded ad from one test would change the next.
        AdManager.bannerCount = 0;
        InterstitialAdManager.instance = null;
        InterstitialAdManager.loadedAd = null;
    }

    /**
     * Counts show calls instead of displaying anything, and keeps the FullScreenContentCallback
     * that the manager installs.
     */
    static class ShownAd extends InterstitialAd {
        FullScreenContentCallback callback;
        int shows;

        @Override
        public void show(Activity activity) {
            shows++;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * Counts the stars whose drawable was created from star_filled, using Robolectric's record of
     * the source resource id.
     */
    private int starsFilled(RateUsDialog dialog) {
        int filled = 0;
        for (ImageView star : new ImageView[]{dialog.star1, dialog.star2, dialog.star3, dialog.star4, dialog.star5}) {
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_filled) {
                filled++;
            }
        }
        return filled;
    }

    @Test
    public void ratingPicksStarsAndSubmitSendsLowRatingsToMailAndHighOnesToTheStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.layoutRate.performClick();
        RateUsDialog dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        // A freshly opened dialog shows all five stars filled.
        assertEquals(5, starsFilled(dialog));
        dialog.star3.performClick();
        assertEquals(3, dialog.rating);
        assertEquals(3, starsFilled(dialog));
        assertEquals(R.drawable.star_empty, shadowOf(dialog.star4.getDrawable()).getCreatedFromResId());
        dialog.submitButton.performClick();
        assertFalse(dialog.isShowing());
        // A rating of 3 counts as low. Submitting closes the dialog and starts an ACTION_SENDTO
        // mail intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());

        main.binding.layoutRate.performClick();
        dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        dialog.star4.performClick();
        assertEquals(4, starsFilled(dialog));
        dialog.submitButton.performClick();
        // A rating of 4 opens the Play Store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        main.binding.layoutRate.performClick();
        dialog = (RateUsDialog) ShadowDialog.getLatestDialog();
        dialog.laterButton.performClick();
        assertFalse(dialog.isShowing());
        // Later closes the dialog without starting anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void onlyFiveBannersAreMadeAndAnUnfilledOneHidesItsSlot() {
        FrameLayout[] slots = new FrameLayout[6];
        for (int i = 0; i < 6; i++) {
            slots[i] = new FrameLayout(activity);
            // Six loads in a row: the first five each get an ad view, and the sixth is refused
            // with its slot hidden.
            AdManager.loadBannerAd(activity, slots[i]);
        }
        assertEquals(1, slots[4].getChildCount());
        assertEquals(FrameLayout.VISIBLE, slots[4].getVisibility());
        assertEquals(0, slots[5].getChildCount());
        assertEquals(FrameLayout.GONE, slots[5].getVisibility());
        // Once the looper runs, the unfilled load hides slot 0 as well.
        ShadowLooper.idleMainLooper();
        assertEquals(FrameLayout.GONE, slots[0].getVisibility());
    }

    @Test
    public void interstitialLoadRetriesOnceAndAWaitingFlowGoesOnWithoutAnAd() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.init(activity, "unit");
        // Runs the failed first load and its single retry.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.loadRetried);
        assertNull(InterstitialAdManager.loadedAd);
        // No further retry is queued after the second failure.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        int[] closed = {0};
        // With no ad loaded, showAd runs the continuation immediately instead of waiting.
        manager.showAd(() -> closed[0]++, activity);
        assertEquals(1, closed[0]);
    }

    @Test
    public void aShownInterstitialThatClosesOrFailsLetsTheFlowGoOn() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // Set to true beforehand to check that a successful load resets it.
        manager.loadRetried = true;
        int[] closed = {0};
        for (int round = 0; round < 2; round++) {
            ShownAd ad = new ShownAd();
            new RetryLoadCallback(manager, activity, "unit").onAdLoaded(ad);
            assertSame(ad, InterstitialAdManager.loadedAd);
            manager.showAd(() -> closed[0]++, activity);
            assertEquals(1, ad.shows);
            assertFalse(manager.loadRetried);
            // The continuation has not run yet while the ad is on screen.
            assertEquals(round, closed[0]);
            if (round == 0) {
                // Round 0 closes normally and round 1 fails to show. Both clear loadedAd and run
                // the continuation exactly once.
                ad.callback.onAdDismissedFullScreenContent();
            } else {
                ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "failed", "test"));
            }
            assertNull(InterstitialAdManager.loadedAd);
            assertEquals(round + 1, closed[0]);
        }
    }

    @Test
    public void rewardedAdLoadsOnlyWhileInappadsIsUnpaid() {
        ShadowLog.clear();
        // With "purchased" under inappads in whatsapp_pref, no rewarded load is attempted, so
        // nothing is logged under TAG.
        activity.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "purchased").commit();
        AdManager.loadRewardedAd(activity, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        activity.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", "nnn").commit();
        AdManager.loadRewardedAd(activity, null);
        ShadowLooper.idleMainLooper();
        // Any other value triggers a load. The unfilled request logs "No fill." and leaves
        // rewardedAd null.
        assertEquals("No fill.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertNull(AdManager.rewardedAd);
    }

    @Test
    public void unfilledNativeAdLeavesItsSlotAlone() {
        ShadowLog.clear();
        FrameLayout template = new FrameLayout(activity);
        AdManager.loadNativeAd(activity, template);
        ShadowLooper.idleMainLooper();
        // An unfilled native ad logs exactly one entry under adload and adds nothing to the
        // template.
        assertEquals(1, ShadowLog.getLogsForTag("adload").size());
        assertEquals(0, template.getChildCount());
    }
}
