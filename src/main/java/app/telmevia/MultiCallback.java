package app.telmevia;

import android.content.Context;
import android.webkit.WebView;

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

/**
 * One class serving several roles. kind and the runtime type of target have to agree with the
 * method called. For example, deliverSources casts target to DownloadCallback, setCookies to
 * WebSession, and parseSubtitleTracks to VideoRequest. A mismatch ends in a ClassCastException.
 */
public final class MultiCallback implements  OnCompleteListener, PageCallback, SourcesCallback, CallAdapter {
    public int kind;
    public Object target;
    @Override
    public final void onComplete(Task task) {
        // The config keys are read only after a successful task. On failure the AdManager fields
        // keep their earlier values.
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
        // The loading indicator is hidden before the message is shown. DownloadVideosMain.context
        // must be set by then.
        DownloadVideosMain.hideLoading();
        Context b = DownloadVideosMain.context;
        android.widget.Toast.makeText(b,R.string.somthing,0).show();
    }
    @Override
    public final void deliverSources(ArrayList sources, boolean muxed) {
        // With muxed false, only element 0 is passed on, so the list must be non-empty. With muxed
        // true, a null or empty list is turned into the error path, and any other list is passed on whole.
        if (!muxed) {
             System.out.println(MessageBuilder.create("myresponseis111 exp122 ").append(sources.get(0)).toString());
            ((DownloadCallback)target).onSource((VideoSource) sources.get(0));
            return;
        }

        if (sources == null || sources.isEmpty()) {
            DownloadVideosMain.hideLoading();
            Context b = DownloadVideosMain.context;
            android.widget.Toast.makeText(b,R.string.somthing,0).show();
            return;
        }
        System.out.println(MessageBuilder.create("myresponseis111 exp133 ").append(sources.get(0)).toString());
        ((DownloadCallback)target).onSources(sources);
    }
    @Override
    public final Type responseType() {
        return (Type)target;
    }

    @Override
    public final void onSuccess(String url) {
        // Kinds 3, 4 and 5 pick their own view class. Any other kind is treated as the last one.
        switch (kind) {
            case 3:
                ((WebView) ((FacebookDownloadCloudBypassWebview_method_1) target).binding.webView).loadUrl(url);
                return;
            case 4:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_3) target).binding.webView).loadUrl(url);
                return;
            case 5:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_6) target).binding.webView).loadUrl(url);
                return;
            default:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_7) target).binding.webView).loadUrl(url);
                return;
        }
    }

    @Override
    public final Object adapt(Call source) {
        // The emitter is returned before the observer has produced anything. The trailing 0
        // selects the SubscribeTask variant.
        CompletableFuture result = new CompletableFuture();
        source.enqueue(new SubscribeTask(this, result, 0));
        return result;
    }
    @Override
    public final void loadHomePage() {
        switch (kind) {
            case 3:
                ((WebView) ((FacebookDownloadCloudBypassWebview_method_1) target).binding.webView).loadUrl("http://tiktok-proxy.example/");
                return;
            case 4:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_3) target).binding.webView).loadUrl("https://musicaldown.com/");
                return;
            case 5:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_6) target).binding.webView).loadUrl("https://getvidtik.com/");
                return;
            default:
                ((WebView) ((TikTokDownloadCloudBypassWebview_method_7) target).binding.webView).loadUrl("http://tiktok-proxy.example/");
                return;
        }
    }

    public MultiCallback(ParseListener callback, VideoRequest model) {
        kind = 8;
        this.target = new ParseTask(callback,model);
    }
    public MultiCallback(OSSharedPreferences preferences) {
        this.kind = 1;
        this.target = preferences;
    }
    public MultiCallback(ConnectionPool Job) {
        this.kind = 10;
        this.target = Job;
    }
    public MultiCallback() {
        // Defaults to a count of 5 and a duration of 5 minutes.
        this(5, 5L, TimeUnit.MINUTES);
    }

    public MultiCallback(int count, long duration, TimeUnit unit) {
        // Chains to the ConnectionPool constructor, so kind ends as 10 either way.
        this(new ConnectionPool(count, duration, unit));
        TimeUnit unit0 = unit;
        kind = 10;
        Objects.requireNonNull(unit0, "timeUnit");
    }
    public  MultiCallback(Object target, int p) {
        this.kind = p;
        this.target = target;
    }

    /**
     * Expects "name=value" pairs separated by ";". For example, "a=1;b=2" gives cookies a/1 and
     * b/2. Each segment must contain "=". The steps run in order: signal the handler, replace the
     * cookie list, clear the store when one exists, then reload the same URL with the same
     * headers.
     */
    public final void setCookies(String cookies) {
        ((WebSession)this.target).handler.sendEmptyMessage(1);
        CookieClient cookieManager = ((WebSession) this.target).cookieClient;
        ArrayList cookies2 = new ArrayList();
        for (String split : cookies.split(";")) {
            String[] cookie = split.split("=", 2);
            cookies2.add(new HttpCookie(cookie[0], cookie[1]));
        }
        cookieManager.cookies = cookies2;
        CookieManager cookieManager2 = cookieManager.cookieManager;
        if (cookieManager2 != null) {
            cookieManager2.getCookieStore().removeAll();
        }
        ((WebSession)this.target).cookieClient.load(((WebSession) this.target).requestUrl, ((WebSession) this.target).requestHeaders);
    }

    /**
     * Each track needs src, label and lang, and a missing key fails the whole list through the
     * catch. The label becomes "label,LANG". For example, English with en gives "English,EN", and
     * an empty lang gives "English,".
     */
    public final void parseSubtitleTracks(String jsonSubtitles) {
        if (jsonSubtitles != null) {
            try {
                final JSONArray json_tracks = new JSONArray(jsonSubtitles);
                final ArrayList<VideoSource> tracks = new ArrayList<>();
                for (int i = 0; i < json_tracks.length(); i++) {
                    final String link = json_tracks.getJSONObject(i).getString("src");
                    final String label2 = json_tracks.getJSONObject(i).getString("label");
                    String language = json_tracks.getJSONObject(i).getString("lang");
                    if (language != null && !language.isEmpty()) {
                        language = language.toUpperCase();
                    }
                    final String label3 = label2 + "," + language;
                    // skip tracks whose label and language are already listed
                    boolean match = false;
                    // The comparison ignores case, so "English,EN" and "english,en" count as one
                    // track. The first one seen is kept.
                    for (final VideoSource media : tracks) {
                        if (media.label.equalsIgnoreCase(label3)) {
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                    	if (link != null && label3 != null) {
                            VideoSource fMedia = new VideoSource();
                            fMedia.url = link;
                            fMedia.label = label3;
                            tracks.add(fMedia);
                          }
                    }
                }
                // A null input, a parse failure and an empty array all end in showError.
                if (tracks.size() != 0) {
                    ((SourcesCallback)((VideoRequest)target).callback).deliverSources(DownloadHelper.normalize(tracks), true);
                } else {
                    ((SourcesCallback)((VideoRequest)target).callback).showError();
                }
            }catch (JSONException ex){
                ((SourcesCallback)((VideoRequest)target).callback).showError();
            }
        } else {
            ((SourcesCallback)((VideoRequest)target).callback).showError();
        }
    }

    /**
     * Repeats the setCookies reload without changing the cookies.
     */
    public final void reloadPage() {
        ((WebSession)this.target).handler.sendEmptyMessage(1);
        ((WebSession) this.target).cookieClient.load(((WebSession) this.target).requestUrl, ((WebSession) this.target).requestHeaders);
    }
}
