/*
 * Checks the video-link pipeline of DownloadVideosMain under Robolectric against a loopback
 * MockWebServer: a page is requested, its sources are parsed, a choice dialog lists them, and the
 * pick is queued with the DownloadManager. DownloadVideosMain keeps its context and choice dialog
 * in static fields, so tests set or clear them before use. Worker threads are awaited with a
 * polling helper that fails the test after about five seconds. Save paths are read off the shadow
 * DownloadManager's latest request.
 */
package com.qvsoft.videodownloader.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Button;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.dialog.listeners.DownloadDialogClickListener;
import app.dialog.listeners.ResultCallback;
import app.dialog.listeners.UrlDownloadClickListener;
import app.helpers.DownloadHelper;
import app.media.VideoSource;
import app.telmevia.DownloadStartListener;
import app.telmevia.SourceParserTest;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.MainActivity;
import download.DownloadThread;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A pasted link: request, choice dialog by site, saving; and the listeners that start the same path. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideosMainTest {
    private Activity activity;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The choice dialog is static; clearing it keeps a dialog from an earlier test from
        // satisfying choice().
        DownloadVideosMain.dialog = null;
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the looper and sleeps 10 ms up to 500 times, then asserts, so a stuck pipeline
        // fails here rather than later.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The labels of the choice dialog, once it shows. */
    private static String choice() throws InterruptedException {
        await(() -> DownloadVideosMain.dialog != null && DownloadVideosMain.dialog.isShowing());
        // Choice dialogs come in two forms: a view of buttons, read by their text, or a plain item
        // list when the dialog has no custom view.
        ViewGroup buttons = (ViewGroup) shadowOf((AlertDialog) DownloadVideosMain.dialog).getView();
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; buttons != null && i < buttons.getChildCount(); i++) {
            labels.add(((Button) buttons.getChildAt(i)).getText().toString());
        }
        return buttons == null ? String.join(",", shadowOf((AlertDialog) DownloadVideosMain.dialog).getItems()) : String.join(",", labels);
    }

    private DownloadManager.Request saved() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Takes the request with the highest id, assuming ids count up from 0.
        return manager.getRequest(manager.getRequestCount() - 1);
    }

    private static String path(DownloadManager.Request request) {
        // Strips everything up to /Download/ so the patterns match only the folder and file name.
        return shadowOf(request).getUri() + " -> " + shadowOf(request).getDestination().getPath().replaceAll(".*/Download/", "");
    }

    @Test
    public void pastedLinkIsSavedFromTheChoiceDialog() throws Exception {
        // The page body holds two file/label objects; their labels become the buttons.
        server.enqueue(new MockResponse().setBody("{\"file\":\"http://a/360.mp4\",\"label\":\"360p\"},{\"file\":\"http://a/720.mp4\",\"label\":\"720p\"}"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.findViewById(R.id.btn_download).getRootView();
        ((EditText) screen.findViewById(R.id.et_link)).setText("see " + server.url("/watch/1") + " now");
        screen.findViewById(R.id.btn_download).performClick();
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis + 1000, TimeUnit.MILLISECONDS);
        assertEquals("360p,720p", choice());
        assertEquals("/watch/1", server.takeRequest().getPath());
        ((ViewGroup) shadowOf((AlertDialog) DownloadVideosMain.dialog).getView()).getChildAt(1).performClick();
        // Picking 720p saves under InstaStory/videos with the server host, a run of digits and the
        // label.
        assertTrue(path(saved()), path(saved()).matches("http://a/720.mp4 -> InstaStory/videos/" + server.getHostName() + "_\\d+_720p.mp4"));
        assertFalse(DownloadVideosMain.dialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestOrEmptyPageShowsTheToast() throws Exception {
        // A 500 with a usable body and a 200 with an empty body must fail the same way.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"file\":\"http://a/1.mp4\",\"label\":\"1\"}"));
        server.enqueue(new MockResponse().setBody(""));
        for (int i = 0; i < 2; i++) {
            // The toast count is read before each start so the wait detects the new toast.
            int toasts = ShadowToast.shownToastCount();
            DownloadVideosMain.startDownload(activity, server.url("/v").toString(), false);
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
            assertNull(DownloadVideosMain.dialog);
        }
    }

    @Test
    public void eachSiteGetsItsChoiceList() throws Exception {
        DownloadVideosMain.context = activity;
        // Each site saves with its own name prefix followed by digits.
        String[][] sites = {{"https://www.aparat.com/v/1", "Aparat_"}, {"https://m.imdb.com/video/1", "IMDB_"},
                {"https://www.linkedin.com/posts/1", "Linkedin_"}, {"https://www.dailymotion.com/video/1", "Dailymotion_"},
                {"https://www.facebook.com/watch/?v=1", "Facebook_"}};
        for (String[] site : sites) {
            ArrayList<VideoSource> sources = new ArrayList<>();
            for (String label : new String[] {"SD", "HD"}) {
                VideoSource source = new VideoSource();
                source.label = label;
                source.url = "http://a/" + label + ".mp4";
                sources.add(source);
            }
            // deliverSources hands the sources straight to the site's choice handler, so no
            // request is made.
            DownloadVideosMain.choice(site[0]).deliverSources(sources, true);
            assertEquals(site[0], "SD,HD", choice());
            shadowOf((AlertDialog) DownloadVideosMain.dialog).clickOnItem(1);
            assertTrue(path(saved()), path(saved()).matches("http://a/HD.mp4 -> InstaStory/videos/" + site[1] + "\\d+.mp4"));
        }
    }

    @Test
    public void dialogListenersAndCheckAnswerStartThePipeline() throws Exception {
        // An HTML video tag and a JSON sd_src answer lead to one-entry choices, 480p and SD.
        server.enqueue(new MockResponse().setBody("<video><source src=\"http://a/2.mp4\" label=\"480p\"></video>"));
        server.enqueue(new MockResponse().setBody("{\"sd_src\":\"http://a/sd.mp4\"}"));
        Dialog shown = new Dialog(activity);
        shown.show();
        new DownloadDialogClickListener(shown, server.url("/a").toString(), activity, 1).onClick(null);
        assertFalse(shown.isShowing());
        assertEquals("480p", choice());
        DownloadVideosMain.dialog = null;
        shown.show();
        new UrlDownloadClickListener(shown, server.url("/b").toString(), 0).onClick(null);
        assertFalse(shown.isShowing());
        assertEquals("SD", choice());
        // The two listeners' requests reach the server in the order they were started.
        assertEquals("/a", server.takeRequest().getPath());
        assertEquals("/b", server.takeRequest().getPath());
        DownloadVideosMain.dialog = null;
        // Parsing a page with the packed script yields one source labelled Normal.
        new ResultCallback(activity, 3).parseResponse("<script>" + SourceParserTest.PACKED + "</script>");
        assertEquals("Normal", choice());
    }

    @Test
    public void interruptedThreadRequestsNothing() throws Exception {
        DownloadThread thread = new DownloadThread(server.url("/t").toString(), activity, 11);
        // Interrupting before run makes the thread return without a request or a loading dialog.
        thread.interrupt();
        thread.run();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, server.getRequestCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webViewDownloadsAreSaved() throws Exception {
        DownloadVideosMain.context = activity;
        DownloadHelper.webView = new WebView(activity);
        // Listener 0 loads a blank page in the webview and saves any link as Video_ followed by
        // digits.
        new DownloadStartListener(0).onDownloadStart("http://a/any.mp4", "ua", null, "video/mp4", 1);
        assertEquals("about:blank", shadowOf(DownloadHelper.webView).getLastLoadedUrl());
        assertTrue(path(saved()), path(saved()).matches("http://a/any.mp4 -> InstaStory/videos/Video_\\d+.mp4"));
        DownloadHelper.webView = new WebView(activity);
        DownloadHelper.webView.loadUrl("http://a/page/clip.mp4");
        // Listener 1 saves only a link whose file name matches the loaded page's, here clip.mp4:
        // other.mp4 leaves the last request unchanged, while clip.mp4 destroys the webview and is
        // saved.
        new DownloadStartListener(1).onDownloadStart("http://a/other.mp4", "ua", null, "video/mp4", 1);
        assertEquals("http://a/any.mp4", shadowOf(saved()).getUri().toString());
        new DownloadStartListener(1).onDownloadStart("http://b/clip.mp4", "ua", null, "video/mp4", 1);
        assertTrue(shadowOf(DownloadHelper.webView).wasDestroyCalled());
        assertEquals("http://b/clip.mp4", shadowOf(saved()).getUri().toString());
        DownloadHelper.webView = new WebView(activity);
        // With no page loaded, this call only has to finish without throwing.
        new DownloadStartListener(1).onDownloadStart("http://b/clip.mp4", "ua", null, "video/mp4", 1);
    }
}
