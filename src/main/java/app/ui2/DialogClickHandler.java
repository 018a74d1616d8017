package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import downloads.FileSaver;
import text.MessageBuilder;
import videolist.VideoLinkList;

import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.facebookstorysaver.FacebookPrivateWebview;
import com.qvsoft.videodownloader.models.dlapismodels.VideoModel;
import com.qvsoft.videodownloader.webservices.FbVideoDownloader;

import java.util.ArrayList;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Remembers that the long tutorial has been shown.
                Context context = (GalleryActivity) this.target;
                SharedPreferences.Editor editor = context.getSharedPreferences("whatsapp_pref", 0).edit();
                editor.putBoolean("istutshownlong", true);
                editor.apply();
                break;
            case 1:
                // Clears web data and cookies, then reloads Facebook.
                FacebookPrivateWebview webview = (FacebookPrivateWebview) this.target;
                ((WebView) webview.binding.webView).clearHistory();
                ((WebView) webview.binding.webView).clearFormData();
                ((WebView) webview.binding.webView).clearCache(true);
                CookieSyncManager.createInstance(webview);
                CookieManager.getInstance().removeAllCookie();
                ((WebView) webview.binding.webView).loadUrl("https://www.facebook.com/");
                break;
            default:
                VideoLinkList videoList = (VideoLinkList) this.target;
                FileSaver.startDownload(FbVideoDownloader.getContext(), ((VideoModel) ((ArrayList) videoList.videos).get(which)).getUrl(), MessageBuilder.newBuilder("Facebook_").append(System.currentTimeMillis()).toString(), ".mp4");
                break;
        }
    }

    public DialogClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
