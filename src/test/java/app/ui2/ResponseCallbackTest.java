/*
 * Robolectric tests that feed hand-built answers straight into the callbacks and adapters and
 * check what the screens show. A ResponseCallback is built with a screen and a number (0 with the
 * profile screen, 1 with the search screen) and driven through onResponse and onFailure with a
 * null call. The tests check progress and dialog visibility, list contents, the static end cursor
 * and toasts. A website list adapter and a purchase callback are checked on the application
 * context. The offline proxy setup comes from the base class.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.BulkDownloaderProfileActivity;
import com.qvsoft.videodownloader.activities.InstagramBulkDownloaderSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import adapters.UserListAdapter;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest extends InstagramOffline {

    /**
     * Wraps JSON text in a successful Retrofit response; getAsJsonObject throws if the text parses
     * to anything but an object.
     */
    private static Response<JsonObject> body(String json) {
        return Response.success(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Builds a users payload with count entries, putting a comma before every entry but the first.
     * For example, 2 gives
     * {"users":[{"user":{"pk":"0","username":"u0"}},{"user":{"pk":"1","username":"u1"}}]}, and 0
     * gives {"users":[]}.
     */
    private static String users(int count) {
        StringBuilder users = new StringBuilder("{\"users\":[");
        for (int i = 0; i < count; i++) {
            users.append(i == 0 ? "" : ",").append("{\"user\":{\"pk\":\"").append(i).append("\",\"username\":\"u").append(i).append("\"}}");
        }
        return users.append("]}").toString();
    }

    @Test
    public void profilePageKeepsPostsOnBadBodiesAndKeepsTheCursorWithoutPageInfo() {
        // setup() runs the activity through create, start and resume, so its views can be found.
        BulkDownloaderProfileActivity profile = Robolectric.buildActivity(BulkDownloaderProfileActivity.class).setup().get();
        View progress = profile.findViewById(R.id.progressLoading);
        ResponseCallback callback = new ResponseCallback(profile, 0);

        // A null user still hides the progress view, but it adds no posts and leaves the cursor
        // null.
        callback.onResponse(null, body("{\"data\":{\"user\":null}}"));
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(BulkDownloaderProfileActivity.postsOf(profile).isEmpty());
        assertNull(BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR);

        // The cursor is seeded so the test can show that a page with edges but no page_info leaves
        // it untouched while still adding the one post.
        BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR = "OLD";
        callback.onResponse(null, body("{\"data\":{\"user\":{\"edge_owner_to_timeline_media\":"
                + "{\"edges\":[{\"node\":{\"display_url\":\"https://cdn.example/p.jpg\"}}]}}}}"));
        assertEquals(1, BulkDownloaderProfileActivity.postsOf(profile).size());
        assertEquals("OLD", BulkDownloaderProfileActivity.INSTAGRAM_END_CURSOR);

        // The progress view is made visible again so the failure path's hiding can be seen; the
        // post already added must survive the failure.
        progress.setVisibility(View.VISIBLE);
        callback.onFailure(null, new IOException("offline"));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(1, BulkDownloaderProfileActivity.postsOf(profile).size());
    }

    @Test
    public void searchAnswerReplacesTheListAndABadAnswerOrFailureKeepsIt() {
        InstagramBulkDownloaderSearch search = Robolectric.buildActivity(InstagramBulkDownloaderSearch.class).setup().get();
        search.onQueryTextSubmit("nasa");
        ResponseCallback callback = new ResponseCallback(search, 1);

        // A failure dismisses the dialog and toasts the generic error string; the dialog is then
        // shown again so the next answer's dismissal is observable.
        callback.onFailure(null, new IOException("offline"));
        assertFalse(InstagramBulkDownloaderSearch.dialogOf(search).isShowing());
        assertEquals(search.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        InstagramBulkDownloaderSearch.dialogOf(search).show();

        // Two users give an adapter with two items.
        callback.onResponse(null, body(users(2)));
        assertFalse(InstagramBulkDownloaderSearch.dialogOf(search).isShowing());
        UserListAdapter first = InstagramBulkDownloaderSearch.usersAdapterOf(search);
        assertEquals(2, first.getItemCount());

        // Each good answer installs a fresh adapter instead of updating the old one, and the
        // RecyclerView shows the new one.
        callback.onResponse(null, body(users(1)));
        UserListAdapter second = InstagramBulkDownloaderSearch.usersAdapterOf(search);
        assertNotSame(first, second);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.listResults)).getAdapter().getItemCount());

        // A body with no users list leaves the installed adapter in place.
        callback.onResponse(null, body("{\"status\":\"fail\"}"));
        assertSame(second, ((RecyclerView) search.findViewById(R.id.listResults)).getAdapter());
    }

    @Test
    public void websiteCellsBindOnlyShownSitesAndWarnForSitesThatAreDown() {
        Context context = RuntimeEnvironment.getApplication();
        // Three sites cover down and shown, up and shown, and down and hidden; Gson fills the
        // model list, which reaches the adapter as a raw list.
        ArrayList<?> sites = new Gson().fromJson("["
                + "{\"websitename\":\"Down\",\"websiteurl\":\"\",\"websitestatue\":\"false\",\"websitesshowtatue\":\"true\"},"
                + "{\"websitename\":\"Up\",\"websiteurl\":\"\",\"websitestatue\":\"true\",\"websitesshowtatue\":\"true\"},"
                + "{\"websitename\":\"Hidden\",\"websiteurl\":\"\",\"websitestatue\":\"false\",\"websitesshowtatue\":\"false\"}]",
                new TypeToken<ArrayList<com.qvsoft.videodownloader.models.RecDisplayAllWebsitesModel>>() {
                }.getType());
        WebsiteListAdapter adapter = new WebsiteListAdapter(context, sites);
        String[] names = new String[3];
        int[] warnings = new int[3];
        // A single holder is reused for all three positions, so each bind must overwrite both the
        // title and the icon visibility; the parent is null.
        WebsiteViewHolder cell = (WebsiteViewHolder) adapter.onCreateViewHolder(null, 0);
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(cell, i);
            names[i] = cell.titleText.getText().toString();
            warnings[i] = cell.statusIcon.getVisibility();
        }
        // The hidden site binds an empty title, which is why the joined string ends with an empty
        // third part.
        assertEquals("Down|Up|", String.join("|", names));
        // The warning icon shows only for a site that is shown and down; the hidden site stays
        // INVISIBLE even though it is down.
        assertEquals(View.VISIBLE, warnings[0]);
        assertEquals(View.INVISIBLE, warnings[1]);
        assertEquals(View.INVISIBLE, warnings[2]);
    }

    @Test
    public void aPurchaseTurnsTheAdsFlagOff() {
        Context context = RuntimeEnvironment.getApplication();
        // With code 6 and one purchase (the billing result is null), the callback stores
        // "purchased" under "inappads" in the "whatsapp_pref" preferences.
        new PurchaseCallback(context, 6).onQueryPurchasesResponse(null, Collections.singletonList("purchase"));
        assertEquals("purchased", context.getSharedPreferences("whatsapp_pref", 0).getString("inappads", null));
    }
}
