/*
 * Drives SourceParser through each of its numbered modes with a page it can read and one it
 * rejects, and checks what reaches a DownloadCallback through MultiCallback: one source, a list of
 * sources, or the generic error toast. The parse helper runs the parser, pumps the main looper
 * until a result or a new toast shows up, and flattens the outcome into one string. Further tests
 * cover the packed-script unpacker, subtitle tracks, cookie replacement with a page reload, and
 * MultiTypeHolder's delivery paths, with a local MockWebServer answering any request the code
 * makes.
 */
package app.telmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cookies.CookieClient;
import app.download.DownloadCallback;
import app.helpers.DownloadHelper;
import app.js.JsUnpacker;
import app.media.VideoSource;
import app.model.VideoRequest;
import app.web.WebSession;
import app.work.MultiTypeHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The site rules: each SourceParser mode with a page it reads and one it rejects, through MultiCallback. */
@RunWith(RobolectricTestRunner.class)
public class SourceParserTest {
    /** A jwplayer setup of 78 words (see unpacksAPackedScript), packed with radix 62. */
    public static final String PACKED = "eval(function(p,a,c,k,e,d){e=function(c){return(c<a?'':e(parseInt(c/a)))+((c=c%a)>35?String.fromCharCode(c+29):c.toString(36))};if(!''.replace(/^/,String)){while(c--){d[e(c)]=k[c]||e(c)}k=[function(e){return d[e]}];e=function(){return'\\\\w+'};c=1};while(c--){if(k[c]){p=p.replace(new RegExp('\\\\b'+e(c)+'\\\\b','g'),k[c])}}return p}('0 1=3(\"4\");1.5({6:[{7:\"8://9.a/b/c.2\",d:\"2\"}],e:\\'f\\\\\\'g\\'});0 h=[i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,10,11,12,13,14,15,16,17,18,19,1a,1b,1c,1d,1e,1f];',62,78,'var|p|mp4|jwplayer|vp|setup|sources|src|https|cdn|test|v|clip|type|title|it|s|x|w0|w1|w2|w3|w4|w5|w6|w7|w8|w9|w10|w11|w12|w13|w14|w15|w16|w17|w18|w19|w20|w21|w22|w23|w24|w25|w26|w27|w28|w29|w30|w31|w32|w33|w34|w35|w36|w37|w38|w39|w40|w41|w42|w43|w44|w45|w46|w47|w48|w49|w50|w51|w52|w53|w54|w55|w56|w57|w58|w59'.split('|'),0,{}))";

    /**
     * Results in arrival order, as one plus the source for a single source or all plus the list;
     * parse clears it before each run.
     */
    private final List<String> got = new ArrayList<>();
    private final DownloadCallback choice = new DownloadCallback() {
        @Override
        public void onSource(VideoSource source) {
            got.add("one " + source);
        }

        @Override
        public void onSources(ArrayList sources) {
            got.add("all " + sources);
        }
    };
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The downloader's static context is set to the Robolectric application before each test,
        // so code reading that static finds a context.
        DownloadVideosMain.context = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        // Bound to loopback on a free port, so the addresses handed to the parser are plain local
        // URLs.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns error when a new toast appeared, otherwise the joined results; if neither comes
     * within 500 rounds of about 10 ms, the result is an empty string.
     */
    private String parse(int mode, String body) throws InterruptedException {
        got.clear();
        // Counting toasts from before the call, instead of reading the latest text, keeps a toast
        // from an earlier parse from being taken as this one's failure.
        int toasts = ShadowToast.shownToastCount();
        new SourceParser(new MultiCallback(choice, 0), mode).parseResponse(body);
        // Each round both idles the main looper and sleeps, which covers results posted to the
        // main thread as well as those produced on another thread.
        for (int i = 0; i < 500 && got.isEmpty() && ShadowToast.shownToastCount() == toasts; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
            return "error";
        }
        return String.join(";", got);
    }

    @Test
    public void jsonModes() throws Exception {
        // Mode 0 reads the files array and keeps only the entry labelled 720p, dropping the one
        // labelled x; an HTML page instead of JSON is an error.
        assertEquals("all [720p http://a/720.mp4]", parse(0, "{\"files\":[{\"resolution\":{\"label\":\"720p\"},\"fileDownloadUrl\":\"http://a/720.mp4\"},"
                + "{\"resolution\":{\"label\":\"x\"},\"fileDownloadUrl\":\"http://a/x.mp4\"}]}"));
        assertEquals("error", parse(0, "<html></html>"));
        // Mode 1 unescapes the slashes in hd_src and lists SD before HD; a null hd_src with no
        // sd_src is an error.
        assertEquals("all [SD http://a/sd.mp4, HD http://a/hd.mp4]", parse(1, "{\"hd_src\":\"http:\\/\\/a\\/hd.mp4\",\"sd_src\":\"http://a/sd.mp4\"}"));
        assertEquals("error", parse(1, "{\"hd_src\":null}"));
        // Mode 7 reports its single downloadUrl as one source labelled Normal, and fails when the
        // key is absent.
        assertEquals("one Normal http://a/d.mp4", parse(7, "{\"downloadUrl\":\"http://a/d.mp4\"}"));
        assertEquals("error", parse(7, "{}"));
        // Mode 9 finds the player params in the array after the al_video.php marker and turns each
        // url key into a label, url240 becoming 240p; with no url keys, or no player at all, it
        // fails.
        String vars = "al_video.php', {\"a\":1}, [0,1,2,3,{\"player\":{\"params\":[{\"url240\":\"http://a/240\",\"url720\":\"http://a/720\"}]}}]";
        assertEquals("all [240p http://a/240, 720p http://a/720]", parse(9, vars));
        assertEquals("error", parse(9, vars.replace("url", "img")));
        assertEquals("error", parse(9, "no player"));
        // Mode 5 reads HTML-escaped JSON from data-options, whose flashvars metadata is itself a
        // JSON string; the name sd becomes 480p and an unknown name becomes Default.
        JSONArray videos = new JSONArray().put(new JSONObject().put("name", "sd").put("url", "http://a/sd")).put(new JSONObject().put("name", "odd").put("url", "http://a/o"));
        String options = new JSONObject().put("flashvars", new JSONObject().put("metadata", new JSONObject().put("videos", videos).toString())).toString();
        assertEquals("all [480p http://a/sd, Default http://a/o]", parse(5, "<div data-options=\"" + options.replace("\"", "&quot;") + "\">"));
        assertEquals("error", parse(5, "<div data-options=\"{}\">"));
        // Mode 11 collects file and label pairs and drops the second because its file repeats the
        // first; no pairs is an error.
        assertEquals("all [360p http://a/1.mp4]", parse(11, "{\"file\":\"http://a/1.mp4\",\"label\":\"360p\"},{\"file\":\"http://a/1.mp4\",\"label\":\"again\"}"));
        assertEquals("error", parse(11, "{}"));
    }

    @Test
    public void pageModes() throws Exception {
        // Mode 2 reads source tags: the one without src, the repeated src and the blob: address
        // are all skipped, leaving only the first.
        assertEquals("all [480p http://a/1.mp4]", parse(2, "<video><source src=\"http://a/1.mp4\" label=\"480p\"><source label=\"none\">"
                + "<source src=\"http://a/1.mp4\" label=\"dup\"><source src=\"blob:x\"></video>"));
        assertEquals("error", parse(2, "<p>no video</p>"));
        // Mode 8 pairs the preview_video address in a row with the next cell's 1280 x 720 text,
        // shown as 1280x720; the row with no link adds nothing.
        assertEquals("all [1280x720 http://a/p.mp4]", parse(8, "<table><tbody><tr><td><a onclick=\"preview_video('http://a/p.mp4')\">p</a></td>"
                + "<td>1280 x 720</td></tr><tr><td>no link</td></tr></tbody></table>"));
        assertEquals("error", parse(8, "<p>no table</p>"));
        assertEquals("one Normal http://a/n.mp4", parse(10, "player({src: \"http://a/n.mp4\", w:1})"));
        // This body lacks both the space after src: and the field that follows, and mode 10
        // rejects it.
        assertEquals("error", parse(10, "player({src:\"http://a/n.mp4\"})"));
        // Mode 3 finds the packed script inside a script tag and mode 4 takes it bare; both unpack
        // it and report its https src, while an unpacked script or one whose address is no longer
        // https is an error.
        assertEquals("one Normal https://cdn.test/v/clip.mp4", parse(3, "<script>" + PACKED + "</script>"));
        assertEquals("error", parse(3, "<script>var a = 1;</script>"));
        assertEquals("one Normal https://cdn.test/v/clip.mp4", parse(4, PACKED));
        assertEquals("error", parse(4, PACKED.replace("https", "blob")));
    }

    @Test
    public void mode6RequestsTheFoundAddressAndReadsItAsMode29() throws Exception {
        // Mode 6 takes the vsuri address from the page, fetches it from the local server and reads
        // the reply as JSON; a missing or relative vsuri gives an error.
        server.enqueue(new MockResponse().setBody("{\"file\":\"http://a/f.mp4\",\"label\":\"480p\"}"));
        assertEquals("all [480p http://a/f.mp4]", parse(6, "var vsuri = '" + server.url("/f") + "';"));
        assertEquals("/f", server.takeRequest().getPath());
        assertEquals("error", parse(6, "no address"));
        assertEquals("error", parse(6, "var vsuri = '/f';"));
    }

    @Test
    public void unpacksAPackedScript() {
        JsUnpacker unpacker = new JsUnpacker(PACKED);
        assertTrue(unpacker.detect());
        String script = unpacker.unpack();
        assertTrue(script, script.startsWith("var p=jwplayer(\"vp\");p.setup({sources:[{src:\"https://cdn.test/v/clip.mp4\",type:\"mp4\"}],title:'it\\'s'});var x=[w0,w1,"));
        assertTrue(script, script.endsWith(",w58,w59];"));
        assertFalse(new JsUnpacker("var a = eval(b);").detect());
        assertFalse(new JsUnpacker(null).detect());
        // A malformed packed call, with an empty function body and a count of 2 but one word,
        // unpacks to an empty string, the same as null input.
        assertEquals("", new JsUnpacker("eval(function(p,a,c,k,e,d){}('0',62,2,'a'.split('|')))").unpack());
        assertEquals("", new JsUnpacker(null).unpack());
    }

    @Test
    public void subtitleTracksDropRepeatsAndFailWhole() throws Exception {
        // The request reports through a MultiCallback to the test's callback, and a second
        // MultiCallback wrapping the request does the parsing.
        VideoRequest request = new VideoRequest(new MultiCallback(choice, 0));
        new MultiCallback(request, 0).parseSubtitleTracks("[{src:'http://a/en',label:'English',lang:'en'},"
                + "{src:'http://a/en2',label:'english',lang:'EN'},{src:'http://a/fr',label:'French',lang:''}]");
        // Languages come out upper-cased, and the second track, whose label and language differ
        // from the first only in case, is dropped; the French track keeps its empty language after
        // the comma.
        assertEquals("[all [English,EN http://a/en, French, http://a/fr]]", got.toString());
        int toasts = ShadowToast.shownToastCount();
        new MultiCallback(request, 0).parseSubtitleTracks("[{src:'http://a/en',label:'English'}]");
        new MultiCallback(request, 0).parseSubtitleTracks(null);
        // A single track without a language, and null input, each end in one error toast, hence
        // two new toasts.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void setCookiesReplacesThemAndReloads() throws Exception {
        // The session is assembled by hand: a main-looper handler, a cookie client whose own
        // CookieManager holds an old cookie, the page address and one request header.
        WebSession session = new WebSession();
        session.handler = new Handler(Looper.getMainLooper());
        session.cookieClient = new CookieClient();
        session.cookieClient.cookieManager = new CookieManager();
        session.cookieClient.cookieManager.getCookieStore().add(new URI("http://a/"), new HttpCookie("old", "1"));
        session.requestUrl = server.url("/page").toString();
        session.requestHeaders = Collections.singletonMap("User-Agent", "test");
        // Two empty replies are queued, one for the reload that setCookies triggers and one for
        // the explicit reloadPage call.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        MultiCallback callback = new MultiCallback(session, 0);
        // The value b=x=y contains a second equals sign and must be sent unchanged; the call
        // clears the stored cookies, posts message 1 and refetches the page with the session's
        // headers.
        callback.setCookies("a=1; b=x=y");
        assertTrue(session.handler.hasMessages(1));
        assertTrue(session.cookieClient.cookieManager.getCookieStore().getCookies().isEmpty());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/page", request.getPath());
        assertEquals("a=1; b=x=y", request.getHeader("Cookie"));
        assertEquals("test", request.getHeader("User-Agent"));
        // The replacement cookies stay with the callback, so a later reload sends the same Cookie
        // header.
        callback.reloadPage();
        assertEquals("a=1; b=x=y", server.takeRequest(5, TimeUnit.SECONDS).getHeader("Cookie"));
    }

    @Test
    public void multiTypeHolderDeliversLikeMultiCallback() throws Exception {
        ArrayList list = new ArrayList();
        // The same address is added twice, and the list ends up with one entry labelled 1, as the
        // results below show.
        DownloadHelper.addSource("http://a/1", "1", list);
        DownloadHelper.addSource("http://a/1", "again", list);
        // deliverSources with false reports that entry as a single source, and dispatchResults
        // through a SourceParser reports the whole list, in that order.
        new MultiTypeHolder(choice, 0).deliverSources(list, false);
        new MultiTypeHolder(new SourceParser(new MultiCallback(choice, 0), 0), 0).dispatchResults(list);
        assertEquals("[one 1 http://a/1, all [1 http://a/1]]", got.toString());
        int toasts = ShadowToast.shownToastCount();
        // showError, and dispatchResults with null, each show one toast.
        new MultiTypeHolder(choice, 0).showError();
        new MultiTypeHolder(new SourceParser(new MultiCallback(choice, 0), 0), 0).dispatchResults(null);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
