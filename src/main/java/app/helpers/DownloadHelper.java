package app.helpers;

import android.webkit.WebView;

import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import java.util.ArrayList;
import java.util.HashSet;

import app.media.VideoSource;
import downloads.FileSaver;

/**
 * Source-list helpers of the page parsers, and the helper web view whose downloads are saved.
 */
public final class DownloadHelper {
    public static WebView webView;

    /** A copy in the same order without later repeats of a url; null stays null. */
    public static ArrayList normalize(ArrayList sources) {
        if (sources == null) {
            return null;
        }
        ArrayList result = new ArrayList();
        HashSet<String> seen = new HashSet<>();
        for (Object item : sources) {
            if (seen.add(((VideoSource) item).url)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Adds the source only when its url is an http(s) address. */
    public static void addSource(String url, String label, ArrayList list) {
        if (url != null && url.startsWith("http")) {
            VideoSource source = new VideoSource();
            source.label = label;
            source.url = url;
            list.add(source);
        }
    }

    public static void startDownload(String link) {
        FileSaver.downloadFile(DownloadVideosMain.context, link, "Video_" + System.currentTimeMillis(), ".mp4");
    }
}
