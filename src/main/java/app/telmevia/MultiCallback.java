/*
 * One class fills several callback roles: each constructor stores a kind and a target, and each
 * method casts target to the type its role needs. Whoever builds an instance must therefore call
 * only the methods that match the target's type. The Firebase Remote Config completion handler
 * copies ad unit ids and timings into AdManager's static fields. The source-delivery methods
 * forward results to a DownloadCallback or show a toast on DownloadVideosMain. The page methods
 * load addresses into one of four webview screens chosen by kind, and the cookie methods drive a
 * WebSession's cookie client.
 */
package app.telmevia;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OSSharedPreferences;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import app.ads.AdManager;
import app.callbacks.SourcesCallback;
import okhttp3.ConnectionPool;
import app.cookies.CookieClient;
import app.download.DownloadCallback;
import app.helpers.DownloadHelper;
import app.listener.ParseListener;
import app.media.VideoSource;
import app.model.VideoRequest;
import app.parse.ParseTask;
import retrofit2.Call;
import retrofit2.CallAdapter;
import java.util.concurrent.CompletableFuture;
import app.tasks.SubscribeTask;
import text.MessageBuilder;
import java.util.Objects;
import app.web.WebSession;
import app.webview.PageCallback;
import app.work.MultiTypeHolder;

import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiCallback implements  OnCompleteListener, PageCallback, SourcesCallback, CallAdapter {
    /**
     * Only onSuccess and loadHomePage read kind: 3, 4 and 5 each pick one webview screen class,
     * and any other value picks the fourth; the constructors set 1, 8, 10 or the value passed in.
     */
    public int kind;
    /**
     * Its runtime type depends on which constructor ran; a method cast to the wrong type throws
     * ClassCastException, for example calling setCookies on an instance built from a
     * ConnectionPool.
     */
    public Object target;
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) MultiTypeHolder.getInstance().target;
            remoteConfig.activate();
            AdManager.nativeAdUnitId = remoteConfig.getString("videoapp_AdmobNativeID");
            AdManager.rewardedAdUnitId = remoteConfig.getString("videoapp_AdmobRewardID");
            AdManager.interstitialUnitId = remoteConfig.getString("videoapp_AdmobInterstitial");
            AdManager.bannerUnitId = remoteConfig.getString("videoapp_AdmobBanner");
            remoteConfig.getString("videoapp_AdmobAppId");
            AdManager.refreshSeconds = remoteConfig.getLong("request_time");
            AdManager.timeoutMillis = remoteConfig.getLong("counter_timer");
        }
    }
    @Override
    public final void showError() {
        DownloadVideosMain.hideLoading();
        Toast.makeText(DownloadVideosMain.context, R.string.somthing, Toast.LENGTH_SHORT).show();
    }
    @Override
    public final void deliverSources(ArrayList sources, boolean multiple) {
        // With multiple false, only element 0 is passed on, so the list must be non-empty. With
        // multiple true, a null or empty list is turned into the error path, and any other list is
        // passed on whole.
        if (!multiple) {
             System.out.println(MessageBuilder.create("myresponseis111 exp122 ").append(sources.get(0)).toString());
            ((DownloadCallback)target).onSource((VideoSource) sources.get(0));
            return;
        }

        if (sources == null || sources.isEmpty()) {
            DownloadVideosMain.hideLoading();
            Toast.makeText(DownloadVideosMain.context, R.string.somthing, Toast.LENGTH_SHORT).show();
            return;
        }
        System.out.println(MessageBuilder.create("myresponseis111 exp133 ").append(sources.get(0)).toString());
        ((DownloadCallback)target).onSources(sources);
    }
    @Override
    public final Type responseType() {
        // Meaningful only for an instance built with the (Object, int) constructor and a Type as
        // target; other targets fail the cast.
        return (Type)target;
    }

    @Override
    public final void onSuccess(String url) {
        // Loads the given address into the webview held by the target's binding, with the cast
        // class chosen by kind; for example kind 4 casts to the method_3 screen.
        switch (kind) {
            case 3:
                ((FacebookDownloadCloudBypassWebview_method_1) target).binding.webView.loadUrl(url);
                return;
            case 4:
                ((TikTokDownloadCloudBypassWebview_method_3) target).binding.webView.loadUrl(url);
                return;
            case 5:
                ((TikTokDownloadCloudBypassWebview_method_6) target).binding.webView.loadUrl(url);
                return;
            default:
                ((TikTokDownloadCloudBypassWebview_method_7) target).binding.webView.loadUrl(url);
                return;
        }
    }

    @Override
    public final Object adapt(Call source) {
        // enqueue runs the call asynchronously, so the future is returned at once, still
        // incomplete; SubscribeTask receives this adapter and the future, and whatever completes
        // the future happens there.
        CompletableFuture result = new CompletableFuture();
        source.enqueue(new SubscribeTask(this, result, 0));
        return result;
    }
    @Override
    public final void loadHomePage() {
        // Each kind opens a fixed start page in its screen's webview; kind 3 and the default
        // branch load the same address.
        switch (kind) {
            case 3:
                ((FacebookDownloadCloudBypassWebview_method_1) target).binding.webView.loadUrl("http://tiktok-proxy.example/");
                return;
            case 4:
                ((TikTokDownloadCloudBypassWebview_method_3) target).binding.webView.loadUrl("https://musicaldown.com/");
                return;
            case 5:
                ((TikTokDownloadCloudBypassWebview_method_6) target).binding.webView.loadUrl("https://getvidtik.com/");
                return;
            default:
                ((TikTokDownloadCloudBypassWebview_method_7) target).binding.webView.loadUrl("http://tiktok-proxy.example/");
                return;
        }
    }

    public MultiCallback(ParseListener callback, VideoRequest model) {
        // Kind 8 is not matched by any switch here, so onSuccess or loadHomePage on this instance
        // would fall to the default cast and fail on the ParseTask target.
        kind = 8;
        this.target = new ParseTask(callback,model);
    }
    public MultiCallback(OSSharedPreferences preferences) {
        this.kind = 1;
        this.target = preferences;
    }
    public MultiCallback(ConnectionPool pool) {
        this.kind = 10;
        this.target = pool;
    }
    public MultiCallback() {
        // Defaults to a pool that keeps up to 5 idle connections alive for 5 minutes, in okhttp's
        // (maxIdle, keepAlive, unit) order.
        this(5, 5L, TimeUnit.MINUTES);
    }

    public MultiCallback(int count, long duration, TimeUnit unit) {
        this(new ConnectionPool(count, duration, unit));
        kind = 10;
        // A constructor must call this(...) first, so this null check on unit runs only after the
        // pool has already been built from it.
        Objects.requireNonNull(unit, "timeUnit");
    }
    public  MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Expects a "name=value; name=value" header string. Splitting with limit 2 keeps any further
     * "=" in the value, so "t=a=b" gives name "t" and value "a=b". A pair with no "=" yields a
     * one-element array and nameValue[1] throws ArrayIndexOutOfBoundsException. The target must be
     * a WebSession.
     */
    public final void setCookies(String cookies) {
        ((WebSession)this.target).handler.sendEmptyMessage(1);
        CookieClient cookieClient = ((WebSession) this.target).cookieClient;
        ArrayList parsedCookies = new ArrayList();
        for (String pair : cookies.split(";")) {
            String[] nameValue = pair.split("=", 2);
            parsedCookies.add(new HttpCookie(nameValue[0], nameValue[1]));
        }
        // The parsed list replaces the client's cookies wholesale rather than merging with them.
        cookieClient.cookies = parsedCookies;
        CookieManager cookieManager = cookieClient.cookieManager;
        // Empties the manager's store so cookies from earlier loads do not linger beside the new
        // list; skipped when the client has no manager.
        if (cookieManager != null) {
            cookieManager.getCookieStore().removeAll();
        }
        ((WebSession)this.target).cookieClient.load(((WebSession) this.target).requestUrl, ((WebSession) this.target).requestHeaders);
    }

    /**
     * The target must be a VideoRequest; every failure path ends in its callback's showError: null
     * input, text that is not a JSON array, an entry missing src, label or lang (org.json
     * getString throws JSONException), or no tracks at all.
     */
    public final void parseSubtitleTracks(String jsonSubtitles) {
        if (jsonSubtitles != null) {
            try {
                final JSONArray json_tracks = new JSONArray(jsonSubtitles);
                final ArrayList<VideoSource> tracks = new ArrayList<>();
                for (int i = 0; i < json_tracks.length(); i++) {
                    final String link = json_tracks.getJSONObject(i).getString("src");
                    final String label = json_tracks.getJSONObject(i).getString("label");
                    String language = json_tracks.getJSONObject(i).getString("lang");
                    if (language != null && !language.isEmpty()) {
                        language = language.toUpperCase();
                    }
                    // For label "English" and lang "en" this gives "English,EN"; a later entry
                    // with the same pair is skipped, and so is "english,en", since the check
                    // ignores case.
                    final String trackLabel = label + "," + language;
                    // skip tracks whose label and language are already listed
                    boolean match = false;
                    for (final VideoSource media : tracks) {
                        if (media.label.equalsIgnoreCase(trackLabel)) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                    	if (link != null && trackLabel != null) {
                            VideoSource track = new VideoSource();
                            track.url = link;
                            track.label = trackLabel;
                            tracks.add(track);
                          }
                    }
                }
                // Tracks are normalized and delivered with multiple true, which sends them down
                // the list path rather than the single-source path.
                if (tracks.size() != 0) {
                    ((VideoRequest) target).callback.deliverSources(DownloadHelper.normalize(tracks), true);
                } else {
                    ((VideoRequest) target).callback.showError();
                }
            }catch (JSONException ex){
                ((VideoRequest) target).callback.showError();
            }
        } else {
            ((VideoRequest) target).callback.showError();
        }
    }

    /**
     * Sends the same handler message and reload as setCookies but leaves the cookie list and store
     * untouched.
     */
    public final void reloadPage() {
        ((WebSession)this.target).handler.sendEmptyMessage(1);
        ((WebSession) this.target).cookieClient.load(((WebSession) this.target).requestUrl, ((WebSession) this.target).requestHeaders);
    }
}
