/*
 * Turns a link, name and extension into a DownloadManager request. folderFor picks the InstaStory
 * subfolder from the extension, fileName cleans the name, and the two are joined under the public
 * Download directory. The result is reported only by a toast code posted to the main looper.
 */
package downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.ads.ToastRunnable;

/**
 * Saves a link into the public Download folder through the system DownloadManager. Callable from
 * any thread: the toast is posted to the main looper.
 */
public final class FileSaver {

    public static final String ROOT = "InstaStory";

    /**
     * Extensions match exactly, including the dot and the case. ".mp3" goes to audios and ".png"
     * or ".jpg" to images. Anything else, including ".JPG" or null, goes to videos.
     */
    public static String folderFor(String extension) {
        if (".mp3".equals(extension)) {
            return ROOT + "/audios/";
        }
        if (".png".equals(extension) || ".jpg".equals(extension)) {
            return ROOT + "/images/";
        }
        return ROOT + "/videos/";
    }

    public static String fileName(String name, String extension) {
        // Backslash, slash, colon, *, ?, quote, <, >, | and whitespace each become '_'. For
        // example, "my clip:1" with ".mp4" gives "my_clip_1.mp4". A null name becomes "null".
        return String.valueOf(name).replaceAll("[\\\\/:*?\"<>|\\s]", "_") + extension;
    }

    public static void downloadFile(Context context, String url, String name, String extension) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String file = fileName(name, extension);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(file);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folderFor(extension) + file);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // Toast 0 means the request was queued. Toast 1 covers any RuntimeException from
            // building or enqueueing the request, such as an unusable destination.
            main.post(new ToastRunnable(context, 0));
        } catch (RuntimeException e) {
            main.post(new ToastRunnable(context, 1));
        }
    }
}
