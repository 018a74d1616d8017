/*
 * Robolectric tests of screens that load a helper site or a host page in a WebView, inject
 * scripts, poll the page for a media link and hand that link to DownloadManager. The tests call
 * the WebViewClient callbacks by hand and advance the main looper with idle so that delayed posts
 * run. They answer the last evaluateJavascript callback with "null" or FOUND and read the enqueued
 * requests from the shadow DownloadManager. They check the loaded URL, the injected scripts, that
 * a found link is saved once, that the screen finishes, and that polling stops after a finish or
 * destroy.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qvsoft.videodownloader.activities.GetLinkThroughWebview;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;
import com.qvsoft.videodownloader.extraFeatures.TikTokWebview;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import app.ui.LinkDispatcher;
import bypass.CloudBypassPollingTask;
import bypass.CloudBypassWebViewClient;
import stories.FacebookTest;
import tasks.DelayedRunnable;

@RunWith(RobolectricTestRunner.class)
public class WebDownloadScreensTest {
    /**
     * The link that start() passes to each screen in the "myurlis" extra.
     */
    private static final String LINK = "https://www.tiktok.com/@user/video/1";
    private static final String MEDIA = "https://cdn.example/v.mp4";
    // What evaluateJavascript hands back for the string MEDIA
    private static final String FOUND = "\"https:\\/\\/cdn.example\\/v.mp4\"";

    /**
     * Launches a screen with the link in the "myurlis" extra and runs setup, so onCreate has
     * loaded the first page.
     */
    private static <T extends Activity> T start(Class<T> screen, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("myurlis", link);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The shadow records every request enqueued on the system DownloadManager.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Reads the most recent request, so at least one must have been enqueued.
     */
    private static String lastTitle() {
        ShadowDownloadManager downloads = downloads();
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getTitle().toString();
    }

    private static Uri lastUri() {
        ShadowDownloadManager downloads = downloads();
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri();
    }

    /**
     * Runs main-looper tasks that are due within the given time, which is how the screens' delayed
     * posts fire.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tiktokHelperSiteFillsFormPollsAndSavesOnce() {
        TikTokDownloadWebview screen = start(TikTokDownloadWebview.class, LINK);
        WebView web = screen.binding.webView;
        ShadowWebView page = shadowOf(web);
        // The screen opens its own HOME_URL, not the link; the link is typed into that site's form
        // later.
        assertEquals(TikTokDownloadWebview.HOME_URL, page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        // Page start shows the progress bar and page finish hides it; page finish also injects the
        // script that sets the form field to LINK.
        client.onPageStarted(web, TikTokDownloadWebview.HOME_URL, null);
        assertEquals(View.VISIBLE, screen.binding.progressBar.getVisibility());
        client.onPageFinished(web, TikTokDownloadWebview.HOME_URL);
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        assertTrue(page.getLastEvaluatedJavascript().contains("value ='" + LINK + "'"));

        // Two seconds later the poll script runs; it reads the sixth anchor (index 5).
        idle(2000);
        assertTrue(page.getLastEvaluatedJavascript().contains("getElementsByTagName('a')[5]"));
        ValueCallback<String> poll = page.getLastEvaluatedJavascriptCallback();
        // A "null" answer saves nothing and keeps the screen open.
        poll.onReceiveValue("null");
        assertFalse(screen.isFinishing());
        assertEquals(0, downloads().getRequestCount());
        // A found link is enqueued with the decoded URL under a "Tiktok_video_" title, and the
        // screen finishes.
        poll.onReceiveValue(FOUND);
        assertTrue(screen.isFinishing());
        assertEquals(Uri.parse(MEDIA), lastUri());
        assertTrue(lastTitle().startsWith("Tiktok_video_"));
        // A second poller that answers later saves nothing, and no poll runs any more.
        poll.onReceiveValue(FOUND);
        // No new poll has run if the last callback is still the same object six seconds later.
        idle(6000);
        assertSame(poll, page.getLastEvaluatedJavascriptCallback());
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void tiktokHelperSiteSavesPageDownloadsAndOpensTheApp() {
        TikTokDownloadWebview screen = start(TikTokDownloadWebview.class, LINK);
        // A download started by the page itself is enqueued directly.
        shadowOf(screen.binding.webView).getDownloadListener().onDownloadStart(MEDIA, "", "", "video/mp4", 1);
        assertEquals(Uri.parse(MEDIA), lastUri());

        // The button opens the TikTok app package at the TikTok home URL. After
        // checkActivities(true), Robolectric fails to resolve that uninstalled package, so the
        // second click shows the not-installed toast instead.
        screen.binding.buttonAction.performClick();
        Intent app = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.zhiliaoapp.musically", app.getPackage());
        assertEquals("https://www.tiktok.com/", app.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.binding.buttonAction.performClick();
        assertEquals("Tiktok not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardHostPageGivesItsMediaLinkToTheDownloadScreen() {
        // The pending-activity queue is cleared first, so the next started intent is the one the
        // dispatcher sends for the ok.ru link when the ad closes.
        DownloadMainFragment fragment = FacebookTest.fragment();
        shadowOf(fragment.myselectedActivity).clearNextStartedActivities();
        new LinkDispatcher("https://ok.ru/video/1", fragment).onAdClosed();
        Intent started = shadowOf(fragment.myselectedActivity).getNextStartedActivity();
        GetLinkThroughWebview screen = Robolectric.buildActivity(GetLinkThroughWebview.class, started).setup().get();
        WebView web = screen.binding.webView;
        ShadowWebView page = shadowOf(web);
        assertEquals("https://ok.ru/video/1", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web, "https://ok.ru/video/1");
        // One second after page finish, the media script runs.
        idle(1000);
        assertEquals(DelayedRunnable.MEDIA_SCRIPT, page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // Evaluating an empty script replaces the shadow's last script, so the next check proves
        // the media script ran again after another second.
        web.evaluateJavascript("", null);
        idle(1000);
        assertEquals(DelayedRunnable.MEDIA_SCRIPT, page.getLastEvaluatedJavascript());
        assertFalse(screen.isFinishing());
        // A found link finishes the screen with RESULT_OK. Passing its result intent to the
        // fragment with request code 2 enqueues the download.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(FOUND);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        fragment.onActivityResult(2, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(Uri.parse(MEDIA), lastUri());
    }

    @Test
    public void inAppTikTokBrowserSavesOnlyAnHttpVideo() {
        // This screen starts on the TikTok home page with no link extra.
        TikTokWebview screen = Robolectric.buildActivity(TikTokWebview.class).setup().get();
        WebView web = screen.binding.webView;
        ShadowWebView page = shadowOf(web);
        assertEquals("https://www.tiktok.com/", page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(web, "https://www.tiktok.com/");
        idle(1000);
        assertEquals(DelayedRunnable.VIDEO_SCRIPT, page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // Clicking the button before any link is found enqueues nothing; after FOUND, the click
        // saves with a "TikTokWeb_" title.
        screen.binding.buttonAction.performClick();
        assertEquals(0, downloads().getRequestCount());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(FOUND);
        screen.binding.buttonAction.performClick();
        assertEquals(Uri.parse(MEDIA), lastUri());
        assertTrue(lastTitle().startsWith("TikTokWeb_"));
    }

    @Test
    public void facebookBypassWaitsOutTheCheckPageThenSavesOnceAndCloses() {
        // Method 1 opens the proxy site and shows its dialog straight away.
        FacebookDownloadCloudBypassWebview_method_1 screen = start(FacebookDownloadCloudBypassWebview_method_1.class, LINK);
        WebView web = screen.binding.webView;
        ShadowWebView page = shadowOf(web);
        assertEquals("http://tiktok-proxy.example/", page.getLastLoadedUrl());
        assertTrue(screen.dialog.isShowing());
        CloudBypassWebViewClient client = (CloudBypassWebViewClient) page.getWebViewClient();
        // The client claims every navigation and loads the URL into the same WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://tiktok-proxy.example/check"));
        assertEquals("http://tiktok-proxy.example/check", page.getLastLoadedUrl());

        WebView checkPage = new WebView(screen) {
            @Override
            public String getTitle() {
                return "Just a moment...";
            }
        };
        client.onPageFinished(checkPage, "http://tiktok-proxy.example/check");
        idle(3000);
        assertNull(page.getLastEvaluatedJavascript());

        // After two real page finishes, one second brings the fill script with LINK quoted as a
        // JSON string, and two more seconds bring the probe script.
        client.onPageFinished(web, "http://tiktok-proxy.example/");
        client.onPageFinished(web, "http://tiktok-proxy.example/result");
        idle(1000);
        assertTrue(page.getLastEvaluatedJavascript().contains(JSONObject.quote(LINK)));
        idle(2000);
        assertEquals(CloudBypassPollingTask.PROBE_SCRIPT, page.getLastEvaluatedJavascript());
        ValueCallback<String> poll = page.getLastEvaluatedJavascriptCallback();
        poll.onReceiveValue("null");
        assertFalse(screen.isFinishing());
        // Two FOUND answers still give exactly one request; the dialog is dismissed, the screen
        // finishes, and six idle seconds bring no new probe.
        poll.onReceiveValue(FOUND);
        poll.onReceiveValue(FOUND);
        assertEquals(1, downloads().getRequestCount());
        assertEquals(Uri.parse(MEDIA), lastUri());
        assertTrue(lastTitle().startsWith("Facebook_"));
        assertFalse(screen.dialog.isShowing());
        assertTrue(screen.isFinishing());
        idle(6000);
        assertSame(poll, page.getLastEvaluatedJavascriptCallback());
    }

    @Test
    public void tiktokBypassMethodsOpenTheirSiteAndSaveTheFoundVideo() {
        // Each screen class is paired with the first URL it must load; method 4 shares the base
        // class's HOME_URL.
        Object[][] homes = {
                {TikTokDownloadCloudBypassWebview.class, TikTokDownloadCloudBypassWebview.HOME_URL},
                {TikTokDownloadCloudBypassWebview_method_2.class, "http://downloads.example/"},
                {TikTokDownloadCloudBypassWebview_method_3.class, "https://musicaldown.com/"},
                {TikTokDownloadCloudBypassWebview_method_4.class, TikTokDownloadCloudBypassWebview.HOME_URL},
                {TikTokDownloadCloudBypassWebview_method_5.class, "https://tiktokdownload.online/"},
                {TikTokDownloadCloudBypassWebview_method_6.class, "https://getvidtik.com/"},
                {FacebookDownloadCloudBypassWebview_method_2.class, "https://www.getfvid.com/"},
                {TikTokDownloadCloudBypassWebview_method_7.class, "http://tiktok-proxy.example/"}};
        TikTokDownloadCloudBypassWebview screen = null;
        // For each class the test checks the first URL and that an overridden navigation loads in
        // place. Every class except the base has a button that opens the TikTok app. The variable
        // keeps the last screen started, which is method 7.
        for (Object[] home : homes) {
            @SuppressWarnings("unchecked")
            Class<? extends TikTokDownloadCloudBypassWebview> kind = (Class<? extends TikTokDownloadCloudBypassWebview>) home[0];
            screen = start(kind, LINK);
            WebView web = screen.binding.webView;
            assertEquals(kind.getName(), home[1], shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://next.example/");
            assertEquals(kind.getName(), "https://next.example/", shadowOf(web).getLastLoadedUrl());
            if (kind != TikTokDownloadCloudBypassWebview.class) {
                screen.binding.buttonAction.performClick();
                assertEquals("com.zhiliaoapp.musically", shadowOf(screen).getNextStartedActivity().getPackage());
            }
        }

        // The last one, method 7: a found link saves the video and closes the screen.
        WebView web = screen.binding.webView;
        // On method 7, three seconds after page finish, a probe callback is waiting; answering it
        // with FOUND saves under a "Tiktok_video_" title and finishes the screen.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://tiktok-proxy.example/");
        idle(3000);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(FOUND);
        assertTrue(lastTitle().startsWith("Tiktok_video_"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedScreensStopPolling() {
        // After the fill script, the screen finishes; four idle seconds leave the same script
        // last, so no poll ran after finish.
        TikTokDownloadWebview tiktok = start(TikTokDownloadWebview.class, LINK);
        ShadowWebView page = shadowOf(tiktok.binding.webView);
        page.getWebViewClient().onPageFinished(tiktok.binding.webView, TikTokDownloadWebview.HOME_URL);
        String fill = page.getLastEvaluatedJavascript();
        tiktok.finish();
        idle(4000);
        assertSame(fill, page.getLastEvaluatedJavascript());

        // Method 7 is destroyed before its delayed steps are due, so nothing is ever evaluated
        // even after five seconds.
        ActivityController<TikTokDownloadCloudBypassWebview_method_7> bypass =
                Robolectric.buildActivity(TikTokDownloadCloudBypassWebview_method_7.class,
                        new Intent().putExtra("myurlis", LINK)).setup();
        page = shadowOf(bypass.get().binding.webView);
        page.getWebViewClient().onPageFinished(bypass.get().binding.webView, "http://tiktok-proxy.example/");
        bypass.destroy();
        idle(5000);
        assertNull(page.getLastEvaluatedJavascript());
    }
}
