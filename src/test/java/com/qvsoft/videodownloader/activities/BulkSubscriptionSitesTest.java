/*
 * Drives the screens reached from the main download page: user search, a profile's posts and their
 * bulk download, the subscription screen with and without billing products, the supported-sites
 * list, and a single download item. clickOnDownloadScreen starts MainActivity, clicks one button,
 * and returns the intent that each test then builds its activity from. Network results come either
 * from a MockWebServer or from handing ResponseCallback a ready JSON body. Static state that a
 * test changes, such as the end cursor and the offered products, is either checked to be reset or
 * cleared in finally.
 */
package com.qvsoft.videodownloader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.network.InstagramApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import Kpttfg1.SkuDetails;
import Kpttfg1.auXde_2;
import adapters.DownloadItem;
import adapters.UserListAdapter;
import app.ads.AdManager;
import app.ui2.ClickDispatcher;
import app.ui2.InstagramOffline;
import app.ui2.ResponseCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BulkSubscriptionSitesTest extends InstagramOffline {

    // Clicks a button of the main screen's download page and returns the start of the next screen
    private static Intent clickOnDownloadScreen(int button, Class<?> screen) {
        // Each call builds a fresh MainActivity, so the helper's own clicks do not leak into other
        // tests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Clicks the button in every DownloadMainFragment found, not just the first one.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadMainFragment) {
                fragment.getView().findViewById(button).performClick();
            }
        }
        // Idles past AdManager.timeoutMillis plus one second, so anything delayed by up to the ad
        // timeout has run before the started intent is read.
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchFindsUsersAndOpensAProfile() throws Exception {
        InstagramBulkDownloaderSearch search = Robolectric.buildActivity(InstagramBulkDownloaderSearch.class,
                clickOnDownloadScreen(R.id.btn_bulk, InstagramBulkDownloaderSearch.class)).setup().get();
        TextView empty = search.findViewById(R.id.textEmpty);
        // Clicking the empty-state text reveals the search box.
        empty.performClick();
        View box = search.findViewById(R.id.searchView);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The search box's first child is the text field.
        EditText field = (EditText) ((android.view.ViewGroup) box).getChildAt(0);
        field.setText("nasa");
        // The search action shows a loading dialog and hides the empty-state text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, empty.getVisibility());

        try (MockWebServer server = new MockWebServer()) {
            // One user result with pk 528817151 and is_verified true.
            server.enqueue(new MockResponse().setBody("{\"users\":[{\"position\":0,\"user\":{\"pk\":528817151,"
                    + "\"username\":\"nasa\",\"full_name\":\"NASA\",\"is_verified\":true}}]}"));
            // The request goes straight to the mock server with a session cookie. Its result is
            // routed to the search screen through a ResponseCallback built with 1.
            InstagramApi.SERVICE.get(server.url("/web/search/topsearch/?query=nasa").toString(), "sessionid=1")
                    .enqueue(new ResponseCallback(search, 1));
            // Polls for up to 200 rounds of 20 ms, about 4 seconds. Each round idles the main
            // looper so the callback can install the adapter, and the loop stops as soon as the
            // adapter exists.
            for (int i = 0; i < 200 && InstagramBulkDownloaderSearch.usersAdapterOf(search) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The cookie reaches the server unchanged.
            assertEquals("sessionid=1", server.takeRequest().getHeader("Cookie"));
        }
        // The response closes the loading dialog.
        assertFalse(dialog.isShowing());
        RecyclerView list = search.findViewById(R.id.listResults);
        UserListAdapter adapter = (UserListAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // Binds row 0 by hand. Its verified badge shows because is_verified was true.
        UserListAdapter.Holder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("nasa", row.username.getText().toString());
        assertEquals(View.VISIBLE, row.verified.getVisibility());
        // Clicking a row opens the profile and passes the JSON pk as the string extra pk.
        row.itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(BulkDownloaderProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("528817151", next.getStringExtra("pk"));
    }

    @Test
    public void profileLoadsPostsAndSavesThemAll() {
        // Starts with a stale cursor, to show that opening a profile clears it to null.
        BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR = "cursor of another profile";
        Intent intent = new Intent().putExtra("pk", "1").putExtra("username", "nasa").putExtra("full_name", "NASA");
        BulkDownloaderProfileActivity profile = Robolectric.buildActivity(BulkDownloaderProfileActivity.class, intent).setup().get();
        assertNull(BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR);
        assertEquals("NASA", ((TextView) profile.findViewById(R.id.textName)).getText().toString());

        // Feeds the profile's callback a success response directly, with no network. It holds one
        // video post and one image post, and page_info carries has_next_page with the cursor X.
        new ResponseCallback(profile, 0).onResponse(null, Response.success(JsonParser.parseString(
                "{\"data\":{\"user\":{\"edge_owner_to_timeline_media\":{\"edges\":["
                        + "{\"node\":{\"is_video\":true,\"video_url\":\"https://cdn.example/v.mp4\",\"display_url\":\"https://cdn.example/v.jpg\"}},"
                        + "{\"node\":{\"is_video\":false,\"display_url\":\"https://cdn.example/p.jpg\"}}],"
                        + "\"page_info\":{\"has_next_page\":true,\"end_cursor\":\"X\"}}}}}").getAsJsonObject()));
        // Loading ends, both posts are listed, and end_cursor is kept for the next page.
        assertEquals(View.GONE, profile.findViewById(R.id.progressLoading).getVisibility());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.listItems)).getAdapter().getItemCount());
        assertEquals("X", BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR);

        // The action button enqueues one DownloadManager request per post. The video uses
        // video_url, with a title of username, digits and the post index; the image's title ends
        // in .jpg.
        profile.findViewById(R.id.fabAction).performClick();
        DownloadManager manager = (DownloadManager) profile.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(2, shadowOf(manager).getRequestCount());
        assertEquals("https://cdn.example/v.mp4", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getTitle().toString().matches("nasa_\\d+_0\\.mp4"));
        assertTrue(shadowOf(shadowOf(manager).getRequest(1)).getTitle().toString().endsWith(".jpg"));
    }

    @Test
    public void subscriptionConnectsFindsNoPurchaseAndCloses() {
        // The app keeps its purchase flag under inappads in the whatsapp_pref preferences.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("whatsapp_pref", 0);
        // Marks the flag as purchased so the reset to nnn after a billing check can be seen.
        prefs.edit().putString("inappads", "purchased").commit();
        Intent start = clickOnDownloadScreen(R.id.btn_subscription, SubscriptionActivity.class);
        // the main screen checked billing as it started; this screen checks again
        assertEquals("nnn", prefs.getString("inappads", null));
        // Marks it purchased again so the subscription screen's own check can be told apart from
        // the main screen's.
        prefs.edit().putString("inappads", "purchased").commit();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, start).setup().get();
        // With no products offered, the message stays hidden and the list is shown but empty.
        assertEquals(View.GONE, screen.binding.messageText.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
        assertEquals("nnn", prefs.getString("inappads", null));
        assertEquals(0, screen.packagesAdapter.getItemCount());

        // Closing sets RESULT_CANCELED and finishes the screen.
        screen.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void subscriptionListsTheProductsBillingOffersWithTheirPrices() {
        // Adding SkuDetails for the first two configured product ids to auXde_2.offered makes them
        // appear as subscription rows.
        String[] ids = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.subscription_products);
        auXde_2.offered.add(new SkuDetails(ids[0], "No ads, 1 month", "$1.99"));
        auXde_2.offered.add(new SkuDetails(ids[1], "No ads, 1 year", "$9.99"));
        try {
            Intent start = clickOnDownloadScreen(R.id.btn_subscription, SubscriptionActivity.class);
            RecyclerView list = Robolectric.buildActivity(SubscriptionActivity.class, start).setup().get().binding.recyclerView;
            assertEquals(2, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, 1);
            // Row 1 is the second product, shown as title · price.
            assertEquals("No ads, 1 year · $9.99", ((TextView) row.itemView).getText().toString());
        } finally {
            // offered is static, so it is cleared even if an assertion fails.
            auXde_2.offered.clear();
        }
    }

    @Test
    public void supportedWebsitesAreListedAndBackCloses() {
        AllSupportedApps screen = Robolectric.buildActivity(AllSupportedApps.class,
                clickOnDownloadScreen(R.id.btn_supported_apps, AllSupportedApps.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.listWebsites);
        // More than ten sites are listed, with Instagram first.
        assertTrue(list.getAdapter().getItemCount() > 10);
        RecyclerView.ViewHolder cell = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(cell, 0);
        assertEquals("Instagram", ((TextView) cell.itemView.findViewById(R.id.txtview_RecDisplayAllWebsites)).getText().toString());

        // The back button finishes the screen.
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadItemSavesItsVideo() {
        Context app = RuntimeEnvironment.getApplication();
        // Clicking a DownloadItem through ClickDispatcher with 5 needs no view. The file title is
        // the name plus digits and .mp4.
        new ClickDispatcher(new DownloadItem(app, "https://cdn.example/clip.mp4", "clip"), 5).onClick(null);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getTitle().toString().matches("clip_\\d+\\.mp4"));
    }
}
