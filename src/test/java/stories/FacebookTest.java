/*
 * Drives the story screens under Robolectric. StoryResponseHandler is given the download fragment
 * and a mode number (in these tests, 2 for the user list, 0 for search and 1 for the story list)
 * and is fed a canned response or an error. The private browser activity is driven through its
 * buttons. The first test follows the whole path: parsed buckets, a user row, that user's story
 * grid and the downloads its tiles enqueue.
 */
package stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.MainActivity;
import com.qvsoft.videodownloader.facebookstorysaver.FacebookPrivateWebview;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ui.StoryResponseHandler;
import fbadapters.FbStoryAdapter;
import fbadapters.FilterableAdapter;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * Builds one bucket whose URLs all derive from the id. For id 3 the owner picture ends 3.jpg,
     * the first story is a video ending 3.mp4 with thumbnail 3t.jpg, and the second has a null
     * playable_url and only a picture ending 3p.jpg.
     */
    private static String bucket(String id, String name) {
        String cdn = "https://cdn.example/" + id;
        return "{\"node\":{\"id\":\"" + id + "\",\"owner\":{\"name\":\"" + name + "\",\"profile_picture\":{\"uri\":\"" + cdn + ".jpg\"}},"
                + "\"unified_stories\":{\"edges\":["
                + "{\"node\":{\"attachments\":[{\"media\":{\"playable_url\":\"" + cdn + ".mp4\",\"image\":{\"uri\":\"" + cdn + "t.jpg\"}}}]}},"
                + "{\"node\":{\"attachments\":[{\"media\":{\"playable_url\":null,\"image\":{\"uri\":\"" + cdn + "p.jpg\"}}}]}}]}}}";
    }

    /**
     * The viewer has id 1, and the buckets come in the order 2, 1, 3. The first test expects two
     * users, with the third bucket at position 1, so the viewer's own bucket is the one left out.
     */
    private static final String BUCKETS = "{\"data\":{\"me\":{\"name\":\"Me\",\"id\":\"1\",\"profile_picture\":{\"uri\":\"https://cdn.example/me.jpg\"},"
            + "\"unified_stories_buckets\":{\"edges\":[" + bucket("2", "Alice") + "," + bucket("1", "Me") + "," + bucket("3", "Bob") + "]}}}}";

    /**
     * Starts MainActivity and idles the looper so its fragments attach. It returns the download
     * fragment with its loader made visible, so a test can see a handler hide it again, and fails
     * the test if no such fragment exists.
     */
    public static DownloadMainFragment fragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadMainFragment) {
                ((DownloadMainFragment) fragment).getBinding().loadingView.setVisibility(View.VISIBLE);
                return (DownloadMainFragment) fragment;
            }
        }
        throw new AssertionError("no download screen");
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void bucketsListOthersAndAPickedOneShowsItsStoriesToSave() throws Exception {
        DownloadMainFragment fragment = fragment();
        new StoryResponseHandler(fragment, 2).onResponse(new JSONObject(BUCKETS));
        assertEquals(View.GONE, fragment.getBinding().loadingView.getVisibility());
        FilterableAdapter users = fragment.fbuserlistadapter;
        assertEquals(2, users.getItemCount());

        RecyclerView list = fragment.getBinding().storiesRecycler;
        // A row of view type 0 bound at position 1 shows the third bucket's owner.
        RecyclerView.ViewHolder row = users.createViewHolder(list, 0);
        users.bindViewHolder(row, 1);
        assertEquals("Bob", ((TextView) row.itemView.findViewById(R.id.txtFbUserName)).getText().toString());
        // Clicking the user puts that user's stories into the same recycler as a three-column
        // grid.
        row.itemView.performClick();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        FbStoryAdapter stories = (FbStoryAdapter) list.getAdapter();
        assertEquals(2, stories.getItemCount());
        // One tile is rebound to each position in turn, first the video story and then the
        // picture-only one, and each click enqueues one download.
        RecyclerView.ViewHolder tile = stories.createViewHolder(list, 0);
        stories.bindViewHolder(tile, 0);
        tile.itemView.performClick();
        stories.bindViewHolder(tile, 1);
        tile.itemView.performClick();
        // Requests keep click order. The video is fetched from its playable_url with an .mp4
        // title. The picture uses its image uri and gets a .png title, although that uri ends in
        // .jpg.
        assertEquals("https://cdn.example/3.mp4", shadowOf(downloads().getRequest(0)).getUri().toString());
        assertTrue(shadowOf(downloads().getRequest(0)).getTitle().toString().endsWith(".mp4"));
        assertEquals("https://cdn.example/3p.jpg", shadowOf(downloads().getRequest(1)).getUri().toString());
        assertTrue(shadowOf(downloads().getRequest(1)).getTitle().toString().endsWith(".png"));
    }

    @Test
    public void searchFiltersTheUsersByName() throws Exception {
        DownloadMainFragment fragment = fragment();
        new StoryResponseHandler(fragment, 2).onResponse(new JSONObject(BUCKETS));
        // A mode-0 handler acts as the search listener over the list that the mode-2 handler
        // filled.
        StoryResponseHandler search = new StoryResponseHandler(fragment, 0);
        assertTrue(search.onQueryTextChange("ALI"));
        // Filtering finishes asynchronously, so this polls up to 100 times at 20 ms each (about
        // two seconds), idling the main looper each round, until one user remains.
        for (int i = 0; i < 100 && fragment.fbuserlistadapter.getItemCount() != 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The uppercase query still matches the name, so matching ignores case.
        assertEquals("Alice", fragment.fbuserlistadapter.shown.get(0).name);
        assertFalse(search.onQueryTextSubmit("ALI"));
    }

    @Test
    public void failuresHideTheLoaderAndOnlyTheStoryListSaysSo() throws Exception {
        DownloadMainFragment fragment = fragment();
        // A mode-2 error only hides the loader and shows no toast.
        new StoryResponseHandler(fragment, 2).onError(new ANError("offline"));
        assertEquals(View.GONE, fragment.getBinding().loadingView.getVisibility());
        assertNull(ShadowToast.getLatestToast());
        fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
        // A response without the viewer's data hides the loader but never creates the user
        // adapter.
        new StoryResponseHandler(fragment, 2).onResponse(new JSONObject("{\"data\":{}}"));
        assertNull(fragment.fbuserlistadapter);
        assertEquals(View.GONE, fragment.getBinding().loadingView.getVisibility());

        fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
        // Only the mode-1 error toasts a failure message.
        new StoryResponseHandler(fragment, 1).onError(new ANError("offline"));
        assertEquals(View.GONE, fragment.getBinding().loadingView.getVisibility());
        assertEquals("Failed to load stories", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateBrowserNavigatesAndLogsOut() {
        FacebookPrivateWebview screen = Robolectric.buildActivity(FacebookPrivateWebview.class).setup().get();
        WebView web = (WebView) screen.binding.webViewFacebook;
        assertEquals("https://www.facebook.com/", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("https://www.facebook.com/stories");
        screen.binding.buttonHome.performClick();
        assertEquals("https://www.facebook.com/", shadowOf(web).getLastLoadedUrl());
        // This cookie lets the logout checks prove that cookies get removed.
        CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=5");
        web.loadUrl("https://www.facebook.com/stories");

        // Logout first asks for confirmation. The positive button clears the web view's history,
        // form data and cache, removes the cookie and reloads the home page. The main looper is
        // idled so that posted work runs before the checks.
        screen.binding.buttonLogout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        assertTrue(shadowOf(web).wasClearFormDataCalled());
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertNull(CookieManager.getInstance().getCookie("https://www.facebook.com"));
        assertEquals("https://www.facebook.com/", shadowOf(web).getLastLoadedUrl());

        // While the web view has history, back steps back once and leaves the activity open. With
        // no history, back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        screen.binding.layoutBack.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadowOf(web).setCanGoBack(false);
        screen.binding.layoutBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pasteOpensTheClipboardLinkAndTheAddressLineShowsIt() {
        FacebookPrivateWebview screen = Robolectric.buildActivity(FacebookPrivateWebview.class).setup().get();
        WebView web = (WebView) screen.binding.webViewFacebook;
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty clipboard, paste loads nothing new and asks for a link in a toast.
        clipboard.clearPrimaryClip();
        screen.binding.buttonPaste.performClick();
        assertEquals("https://www.facebook.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals("Paste a link first", ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.facebook.com/stories/7"));
        screen.binding.buttonPaste.performClick();
        assertEquals("https://www.facebook.com/stories/7", shadowOf(web).getLastLoadedUrl());
        // the engine tells the web view's client that the page started loading
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // The address line shows the URL passed to onPageStarted.
        assertEquals("https://www.facebook.com/stories/7", screen.binding.textLinkWeb.getText().toString());
    }
}
