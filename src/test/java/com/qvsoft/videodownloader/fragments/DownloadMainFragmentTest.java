/*
 * Exercises the download screen of MainActivity end to end under Robolectric: links are typed or
 * pasted, buttons are clicked, and a MockWebServer on the loopback address answers the Instagram
 * requests. Each test works on the DownloadMainFragment found in start(). It acts through helpers
 * that click and then idle the main looper, and checks the outcome through Robolectric shadows:
 * files queued with the DownloadManager, alerts, toasts and started activities. Work on other
 * threads is awaited by polling helpers that sleep 10 ms and idle the looper up to 500 times,
 * about five seconds. The later tests call the Instagram task and callback classes directly to pin
 * down their rules.
 */
package com.qvsoft.videodownloader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.hardware.biometrics.BiometricManager;

import androidx.fragment.app.Fragment;

import com.androidnetworking.error.ANError;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.AllSupportedApps;
import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.activities.InstagramLoginActivity;
import com.qvsoft.videodownloader.activities.MainActivity;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;
import com.qvsoft.videodownloader.extraFeatures.TikTokWebview;
import com.qvsoft.videodownloader.facebookstorysaver.FacebookPrivateWebview;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ui.DownloadActionRunnable;
import app.ui.GalleryOpener;
import app.ui.HtmlLinkCallback;
import app.ui.InstagramDownloadTask2;
import app.ui.InstagramDownloadTask;
import app.ui.ScriptResultCallback;
import app.ui.StoryResponseHandler;
import kotlin.jvm.internal.Ref;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import stories.FbStoriesData;
import stories.FbStoryBucket;
import util.TaskCallback;
import utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadMainFragmentTest {

    /**
     * Public-post answer in graphql shape: a two-child sidecar owned by "ann", one video and one
     * photo whose display_resources list two sizes; the tests expect the last size, big.jpg, to be
     * saved as ann_big.png.
     */
    static final String POST = "{\"graphql\":{\"shortcode_media\":{\"owner\":{\"username\":\"ann\"},"
            + "\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{\"is_video\":true,\"video_url\":\"https://cdn.test/v1.mp4\"}},"
            + "{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"https://cdn.test/s.jpg\"},{\"src\":\"https://cdn.test/big.jpg\"}]}}]}}}}";
    /**
     * Logged-in answer in items shape: a carousel (media_type 8) by "bob" holding a video (type 2)
     * and a photo (type 1); the expected titles are bobc1.mp4 and bobc2.png, without the
     * underscore the public path adds.
     */
    static final String ITEMS = "{\"items\":[{\"media_type\":8,\"user\":{\"username\":\"bob\"},\"carousel_media\":["
            + "{\"media_type\":2,\"video_versions\":[{\"url\":\"https://cdn.test/c1.mp4\"}]},"
            + "{\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.test/c2.jpg\"}]}}]}]}";

    /**
     * One server per test instance, bound in start() and shut down in stop(); it serves responses
     * in the order they were enqueued.
     */
    final MockWebServer server = new MockWebServer();
    MainActivity activity;
    DownloadMainFragment f;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, so post() reads the URL back from the server
        // instead of fixing it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so fragment work posted during setup finishes before the fragment
        // list is scanned.
        ShadowLooper.idleMainLooper();
        // If several DownloadMainFragment instances are attached the last one wins; if none is, f
        // stays null and each test fails at its first use.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadMainFragment) {
                f = (DownloadMainFragment) fragment;
            }
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    String post() {
        // A post link on the mock server with an extra igsh query; the tests expect the app to
        // replace that query with __a=1&__d=dis when it asks for the post data.
        return server.url("/instagram.com/p/abc/?igsh=1").toString();
    }

    void click(int id) {
        // Clicks go through the fragment's own view; idling afterwards runs whatever the click
        // posted to the main looper.
        f.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void download(String link) {
        f.getBinding().linkInput.setText(link);
        click(R.id.btn_download);
        // Advances the looper clock past the ad timeout plus one second, so the countdown shown
        // before a download runs out and the download itself starts.
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
    }

    /** Titles of the files handed to the DownloadManager, waiting for worker threads. */
    List<String> saved(int count) throws InterruptedException {
        // Polls until at least count requests reach the shadow DownloadManager, giving up after
        // about five seconds; it returns whatever arrived, so callers assert on the list.
        ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        for (int i = 0; i < 500 && dm.getRequestCount() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> titles = new ArrayList<>();
        // Request ids are probed from 0 to 49, and the scan stops once every counted request has a
        // title.
        for (long id = 0; id < 50 && titles.size() < dm.getRequestCount(); id++) {
            if (dm.getRequest(id) != null) {
                titles.add(shadowOf(dm.getRequest(id)).getTitle().toString());
            }
        }
        return titles;
    }

    static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    AlertDialog awaitAlert(int message) throws InterruptedException {
        // Waits until the latest alert shows the given message; past the five-second limit it
        // returns the latest alert anyway, so a wrong dialog surfaces in the caller's assertion.
        for (int i = 0; i < 500 && !activity.getString(message).equals(String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void pickMethod(int radio, String link) {
        f.getBinding().linkInput.setText(link);
        // Opens the Instagram method chooser, selects the radio button and confirms with the
        // dialog's first button.
        click(R.id.btn_insta_methods);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.dialog_btn_1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Hands a page's value to the last script the hidden webview ran. */
    void answerScript(String value) {
        // Only the newest callback gets the value, so each call answers the script run just before
        // it; tests that expect two scripts answer twice in sequence.
        ValueCallback<String> callback = shadowOf(f.getBinding().webView).getLastEvaluatedJavascriptCallback();
        callback.onReceiveValue(value);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void publicPostIsSavedFromTheDownloadButton() throws Exception {
        server.enqueue(new MockResponse().setBody(POST));
        download(post());
        // The igsh=1 query is gone and __a=1&__d=dis is appended; both items of POST are saved,
        // and the countdown and progress dialog are cleared afterwards.
        assertEquals("/instagram.com/p/abc/?__a=1&__d=dis", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(Arrays.asList("ann_v1.mp4", "ann_big.png"), saved(2));
        assertEquals(View.GONE, f.getBinding().countdownLayout.getVisibility());
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
    }

    @Test
    public void privatePostAsksForLoginAndRetriesAfterIt() throws Exception {
        // A 404 for the public request leads to the private-link alert.
        server.enqueue(new MockResponse().setResponseCode(404));
        download(post());
        AlertDialog dialog = awaitAlert(R.string.urlisprivate);
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
        press(dialog);
        // The alert's positive button starts the login screen; the same intent is later passed
        // back to receiveResult.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), login.getComponent().getClassName());

        InstagramLoginActivity screen = Robolectric.buildActivity(InstagramLoginActivity.class, login).setup().get();
        WebView web = screen.findViewById(R.id.insta_login_webview);
        assertEquals(InstagramLoginActivity.LOGIN_URL, shadowOf(web).getLastLoadedUrl());
        // A finished login page with no session cookie keeps the screen open; only after sessionid
        // is set does a later page end it with RESULT_OK.
        shadowOf(web).getWebViewClient().onPageFinished(web, InstagramLoginActivity.LOGIN_URL);
        assertFalse(screen.isFinishing());
        CookieManager.getInstance().setCookie(InstagramLoginActivity.SITE, "sessionid=s1");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Removes the first, 404 request from the server's record so the next takeRequest returns
        // the retry.
        server.takeRequest(5, TimeUnit.SECONDS);
        server.enqueue(new MockResponse().setBody(ITEMS));
        // Feeding RESULT_OK back for the login intent starts the retry, which must carry the
        // session cookie and now reads ITEMS.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/instagram.com/p/abc/?__a=1&__d=dis", retry.getPath());
        assertTrue(retry.getHeader("Cookie").contains("sessionid=s1"));
        assertEquals(Arrays.asList("bobc1.mp4", "bobc2.png"), saved(2));
    }

    @Test
    public void accountDialogLogsOutAfterConfirming() {
        // With a session cookie set, the account dialog's second button asks for confirmation, and
        // confirming logs out and closes both dialogs.
        CookieManager.getInstance().setCookie(InstagramLoginActivity.SITE, "sessionid=s1");
        click(R.id.btn_insta_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_btn_2).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        press(confirm);
        assertFalse(InstagramLoginActivity.isLoggedIn());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginApiMethodSavesTheMedia() throws Exception {
        // Turns ITEMS into a single photo post: media_type becomes 1 and an image candidate is
        // inserted before the user field.
        server.enqueue(new MockResponse().setBody(ITEMS.replace("\"media_type\":8", "\"media_type\":1")
                .replace("\"user\"", "\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.test/p.jpg\"}]},\"user\"")));
        // An empty second response answers the follow-up request for the bare post path.
        server.enqueue(new MockResponse());
        // Method 5 makes two requests in order, the data URL and then the post path without a
        // query, and saves the photo as bob_p.png.
        pickMethod(R.id.radio_method_5, post());
        assertEquals("/instagram.com/p/abc/?__a=1&__d=dis", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("/instagram.com/p/abc/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals(Arrays.asList("bob_p.png"), saved(1));
    }

    @Test
    public void helperPageMethodSavesTheFoundLinksOnce() throws Exception {
        pickMethod(R.id.radio_method_3, "https://www.instagram.com/p/abc/");
        WebView web = f.getBinding().webView;
        // Method 3 loads the helper page first, and the script run after that page finishes holds
        // the post's host.
        assertEquals(DownloadMainFragment.HELPER_PAGE, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, DownloadMainFragment.HELPER_PAGE);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("www.instagram.com"));
        // The first script answer is null; the test then advances two seconds before answering
        // again with links wrapped in @_@ markers.
        answerScript("null");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String links = "\"@_@https://dl.test/?token=v9@_@@_@https://cdninstagram.test/p.jpg@_@@_@https://igdownloader.com/instagram-photo-download@_@\"";
        answerScript(links);
        // Of the three links, the token link is saved with an .mp4 title and the photo with a
        // title ending _p.png; the third link is not saved.
        assertEquals(2, saved(2).size());
        assertTrue(saved(2).get(0).endsWith(".mp4"));
        assertTrue(saved(2).get(1).endsWith("_p.png"));
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
    }

    @Test
    public void postPageMethodSavesTheMediaOfThePage() throws Exception {
        pickMethod(R.id.radio_method_4, "https://www.instagram.com/p/abc/");
        WebView web = f.getBinding().webView;
        assertEquals("https://www.instagram.com/p/abc/", shadowOf(web).getLastLoadedUrl());
        // Two script rounds three seconds apart: the first only gets "ok", the second gets the
        // page's links.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        answerScript("\"ok\"");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        answerScript("\"@_@https://scontent.test/a.jpg@_@@_@https://scontent.test/b.mp4@_@@_@https://other.test/c.jpg@_@\"");
        List<String> titles = saved(2);
        assertEquals(2, titles.size());
        // Only the scontent links are saved, video first; the title starts with _instagram_ and
        // ends with the source file name, while the other.test link is skipped.
        assertTrue(titles.get(0).startsWith("_instagram_") && titles.get(0).endsWith("_b.mp4"));
        assertTrue(titles.get(1).endsWith("_a.png"));
        // Running 70 more seconds checks that the one-minute give-up does not fire after a
        // success.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        assertFalse(activity.getString(R.string.error_occ).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webMethodGivesUpAfterAMinute() {
        pickMethod(R.id.radio_method_4, "https://www.instagram.com/p/abc/");
        // With no script answer at all, 61 seconds bring the error toast and close the progress
        // dialog.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
    }

    @Test
    public void pasteClearAndTheRewardToggle() {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("l", post()));
        // Pasting fills the input from the clipboard and starts the countdown.
        click(R.id.btn_paste);
        assertEquals(post(), f.getBinding().linkInput.getText().toString());
        assertEquals(View.VISIBLE, f.getBinding().countdownLayout.getVisibility());
        click(R.id.btn_clear);
        assertEquals("", f.getBinding().linkInput.getText().toString());
        // With the input cleared, Download shows the no_link alert instead of making any request.
        click(R.id.btn_download);
        assertEquals(activity.getString(R.string.no_link), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // In this test the reward switch ends unchecked, with the ad_not_ready toast.
        click(R.id.switch_reward);
        assertFalse(f.getBinding().rewardToggle.isChecked());
        assertEquals(activity.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownsOpenSupportedAppsAndTheGallery() {
        click(R.id.btn_supported_apps);
        assertEquals(View.VISIBLE, f.getBinding().countdownLayout.getVisibility());
        // Supported apps and Gallery both wait out the ad countdown before starting their screens.
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, f.getBinding().countdownLayout.getVisibility());
        assertEquals(AllSupportedApps.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_gallery);
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        AppUtils.authEnabled = true;
        // With biometrics available and auth on, closing the ad starts no activity directly.
        new GalleryOpener(f, null, null).onAdClosed();
        // AppUtils.authEnabled is static, so it is reset at once to keep later tests from seeing
        // it on.
        AppUtils.authEnabled = false;
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void methodScreensSitesAndFacebookButtons() {
        f.getBinding().linkInput.setText("https://vm.tiktok.com/x/");
        click(R.id.btn_tiktok);
        // Item 2 of the TikTok chooser starts the cloud-bypass method screen with the link in the
        // myurlis extra; item 0 instead stores the link in the static
        // TikTokDownloadWebview.videoUrl.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent method = shadowOf(activity).getNextStartedActivity();
        assertEquals(TikTokDownloadCloudBypassWebview_method_2.class.getName(), method.getComponent().getClassName());
        assertEquals("https://vm.tiktok.com/x/", method.getStringExtra("myurlis"));
        click(R.id.btn_tiktok);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("https://vm.tiktok.com/x/", TikTokDownloadWebview.videoUrl);
        // Drains the intent started by item 0 so the next getNextStartedActivity reads the site
        // button's intent.
        shadowOf(activity).getNextStartedActivity();

        click(R.id.btn_site_tiktok);
        assertEquals(TikTokWebview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_site_rumble);
        // The Rumble button opens the site by URL in the intent data rather than by an app screen.
        assertEquals("https://rumble.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        click(R.id.btn_fb_stories);
        assertEquals(FacebookPrivateWebview.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_help);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        press(help);
        assertFalse(help.isShowing());
    }

    @Test
    public void linkFoundByTheWebviewScreenIsSaved() throws Exception {
        // An audiomack link is not fetched here; it starts GetLinkThroughWebview for a result.
        download("https://audiomack.com/a/song/b");
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetLinkThroughWebview.class.getName(), request.getComponent().getClassName());
        // The media URL returned in myurlis is saved under its file name, song.mp3.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("myurlis", "https://cdn.test/song.mp3"));
        assertEquals(Arrays.asList("song.mp3"), saved(1));
    }

    @Test
    public void statusStepsOfTheScreen() {
        // The progress dialog must be showing for step 5 to put its message on it.
        f.getProgressDialogGeneratingLink().show();
        // Step codes as asserted: 5 changes the progress message, 2 shows the somthing toast, 3
        // shows an alert whose positive button opens the gallery, and 0 closes the progress
        // dialog.
        new DownloadActionRunnable(f, 5).run();
        assertEquals("Method 1 failed trying method 2", shadowOf(f.getProgressDialogGeneratingLink()).getMessage().toString());
        new DownloadActionRunnable(f, 2).run();
        assertEquals(activity.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        new DownloadActionRunnable(f, 3).run();
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new DownloadActionRunnable(f, 0).run();
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
        assertNotNull(f.getBinding());
    }

    @Test
    public void searchBoxFiltersAndResetsTheStoryUsers() throws Exception {
        // Two story owners, Ann and Bob; filtering completes asynchronously, so each check polls
        // with awaitUsers.
        f.showFBSTORYData(new FbStoriesData(FbStoryBucket.fromEdges(new JSONArray(
                "[{\"node\":{\"id\":\"1\",\"owner\":{\"name\":\"Ann\"}}},{\"node\":{\"id\":\"2\",\"owner\":{\"name\":\"Bob\"}}}]"))));
        f.getBinding().searchView.setQuery("bo", false);
        assertEquals(1, awaitUsers(1));
        f.getBinding().searchView.setQuery("", false);
        assertEquals(2, awaitUsers(2));
        // Filtering the adapter directly to zz empties the list; the search view's close button
        // must then restore both users.
        f.fbuserlistadapter.getFilter().filter("zz");
        assertEquals(0, awaitUsers(0));
        f.getBinding().searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals(2, awaitUsers(2));
    }

    int awaitUsers(int count) throws InterruptedException {
        // Same five-second polling as saved(); it returns the count reached so the assertion
        // reports the final number.
        for (int i = 0; i < 500 && f.fbuserlistadapter.getItemCount() != count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return f.fbuserlistadapter.getItemCount();
    }

    // Rules the Instagram jobs rest on.

    @Test
    public void publicPostSingleItemsAndMissingPhotoSizes() throws Exception {
        // A single-video post saves as ann_v2.mp4; a photo post with empty display_resources saves
        // nothing and still ends the task.
        server.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"owner\":{\"username\":\"ann\"},"
                + "\"is_video\":true,\"video_url\":\"https://cdn.test/v2.mp4\"}}}"));
        server.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"owner\":{\"username\":\"ann\"},"
                + "\"is_video\":false,\"display_resources\":[]}}}"));
        // The tasks run on the test thread; the progress dialog is shown first so its dismissal
        // can be checked.
        f.getProgressDialogGeneratingLink().show();
        new InstagramDownloadTask(post(), 0, f).run();
        new InstagramDownloadTask(post(), 0, f).run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ann_v2.mp4"), saved(1));
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
        f.getProgressDialogGeneratingLink().show();
        // With the server down the request fails, which must close the progress dialog and show
        // error_occ.
        server.shutdown();
        new InstagramDownloadTask(post(), 0, f).run();
        ShadowLooper.idleMainLooper();
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
        assertEquals(activity.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInAnswerByMediaTypeAndErrors() throws Exception {
        StoryResponseHandler handler = new StoryResponseHandler(f, 0);
        // Media type 2 saves the first video_versions URL and type 1 the first image candidate, as
        // bobv.mp4 and bobp.png.
        handler.onResponse(new JSONObject("{\"items\":[{\"media_type\":2,\"user\":{\"username\":\"bob\"},"
                + "\"video_versions\":[{\"url\":\"https://cdn.test/v.mp4\"}]}]}"));
        handler.onResponse(new JSONObject("{\"items\":[{\"media_type\":1,\"user\":{\"username\":\"bob\"},"
                + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.test/p.jpg\"}]}}]}"));
        assertEquals(Arrays.asList("bobv.mp4", "bobp.png"), saved(2));
        // An empty items list and a network error both end in the somthing toast; the toasts are
        // reset between them so the second check proves onError showed its own.
        handler.onResponse(new JSONObject("{\"items\":[]}"));
        assertEquals(activity.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        handler.onError(new ANError("offline"));
        assertEquals(activity.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        // Neither failure added a request to the two already queued.
        assertEquals(2, saved(2).size());
    }

    @Test
    public void loginApiRefusedLinkOrEmptyItemsAskForLogin() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403));
        // The enqueued 403 decides the outcome: the private-link alert shows although the handed
        // response holds ITEMS.
        new InstagramDownloadTask2(post(), answer(ITEMS), f).run();
        assertEquals(activity.getString(R.string.urlisprivate), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        server.enqueue(new MockResponse());
        // A 200 with an empty items list also shows the alert and saves nothing.
        new InstagramDownloadTask2(post(), answer("{\"items\":[]}"), f).run();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, saved(0).size());
        f.getProgressDialogGeneratingLink().show();
        server.shutdown();
        // With the server down the task ends with error_occ and closes the progress dialog.
        new InstagramDownloadTask2(post(), answer(ITEMS), f).run();
        assertFalse(f.getProgressDialogGeneratingLink().isShowing());
        assertEquals(activity.getString(R.string.error_occ), ShadowToast.getTextOfLatestToast());
    }

    Response answer(String body) {
        // Builds a 200 HTTP/1.1 response for the post URL with the given body and no media type,
        // as the answer handed to InstagramDownloadTask2.
        return new Response.Builder().request(new Request.Builder().url(post()).build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(body, null)).build();
    }

    @Test
    public void pageLinksAreSavedOnceAndOnlyFromTheCdn() throws Exception {
        // Each callback group shares its state objects across calls, and that sharing is what
        // limits the saves.
        Handler handler = new Handler(Looper.getMainLooper());
        TaskCallback photos = new TaskCallback();
        photos.element = new ArrayList<String>();
        TaskCallback videos = new TaskCallback();
        videos.element = new ArrayList<String>();
        boolean[] started = new boolean[1];
        // A link off the scontent host is ignored and leaves the started flag false.
        new HtmlLinkCallback(photos, videos, started, f, handler, 1).onReceiveValue("\"@_@https://other.test/x.jpg@_@\"");
        assertFalse(started[0]);
        new HtmlLinkCallback(photos, videos, started, f, handler, 1).onReceiveValue("\"@_@https://scontent.test/a.jpg@_@\"");
        new HtmlLinkCallback(photos, videos, started, f, handler, 1).onReceiveValue("\"@_@https://scontent.test/b.jpg@_@\"");
        // The two scontent answers share the started flag, so only one save happens.
        assertEquals(1, saved(1).size());

        Ref.BooleanRef once = new Ref.BooleanRef();
        ArrayList<String> found = new ArrayList<>();
        // The two script callbacks share one BooleanRef; the total rising from 1 to 2 shows that
        // only the first token link was saved.
        new ScriptResultCallback(f, found, new ArrayList<String>(), once, handler).onReceiveValue("\"@_@https://dl.test/?token=1@_@\"");
        new ScriptResultCallback(f, found, new ArrayList<String>(), once, handler).onReceiveValue("\"@_@https://dl.test/?token=2@_@\"");
        assertEquals(2, saved(2).size());
    }
}
