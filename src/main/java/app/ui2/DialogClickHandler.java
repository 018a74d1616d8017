/*
 * Dialog button listener that runs one of three actions chosen by the mode set in the constructor,
 * with target holding the object that action works on. Mode 0 stores a preference flag through a
 * GalleryActivity. Mode 1 resets a FacebookPrivateWebview's WebView and reloads Facebook. Any
 * other mode downloads a video picked from a VideoLinkList.
 */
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
import app.media.VideoSource;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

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
                // The flag lives in the private "whatsapp_pref" file, and apply writes it
                // asynchronously, so the click does not wait on disk.
                SharedPreferences.Editor editor = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("istutshownlong", true);
                editor.apply();
                break;
            case 1:
                // Clears web data and cookies, then reloads Facebook.
                FacebookPrivateWebview webview = (FacebookPrivateWebview) this.target;
                ((WebView) webview.binding.webViewFacebook).clearHistory();
                ((WebView) webview.binding.webViewFacebook).clearFormData();
                ((WebView) webview.binding.webViewFacebook).clearCache(true);
                // The sync manager is created for the webview's context before cookies are
                // removed, and removeAllCookie clears cookies for every site, so the reload starts
                // with no stored session.
                CookieSyncManager.createInstance(webview);
                CookieManager.getInstance().removeAllCookie();
                ((WebView) webview.binding.webViewFacebook).loadUrl("https://www.facebook.com/");
                break;
            default:
                VideoLinkList videoList = (VideoLinkList) this.target;
                // Here which is the index of the tapped item, used directly as an index into
                // videos. For example, which 2 downloads the third source's url to a file named
                // "Facebook_" plus the current millisecond time, with ".mp4".
                FileSaver.downloadFile(DownloadVideosMain.context, ((VideoSource) ((ArrayList) videoList.videos).get(which)).url, MessageBuilder.newBuilder("Facebook_").append(System.currentTimeMillis()).toString(), ".mp4");
                break;
        }
    }

    /**
     * obj must match the type that the chosen mode casts it to, or onClick throws a
     * ClassCastException.
     */
    public DialogClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
