/*
 * Calls FileSaver.downloadFile from a worker thread and reads back each request enqueued on
 * Robolectric's shadow DownloadManager. The cases expect the subfolder to follow the extension,
 * characters such as space, slash, colon, star, question mark and angle brackets to become
 * underscores, and an ftp link to enqueue nothing but toast an error.
 */
package downloads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The one saver: folder by extension, a safe file name, and its toast posted from any thread. */
@RunWith(RobolectricTestRunner.class)
public class FileSaverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));

    /**
     * Joining lets the call finish, and idling the main looper shows any toast it posted. The
     * greedy pattern cuts up to the last /Download/, so a destination ending
     * /Download/InstaStory/images/p.png gives InstaStory/images/p.png.
     */
    private String save(String url, String name, String extension) throws Exception {
        Thread worker = new Thread(() -> FileSaver.downloadFile(context, url, name, extension));
        worker.start();
        worker.join();
        ShadowLooper.idleMainLooper();
        return shadowOf(manager.getRequest(manager.getRequestCount() - 1)).getDestination().getPath().replaceAll(".*/Download/", "");
    }

    @Test
    public void foldersNamesAndTheToasts() throws Exception {
        assertEquals("InstaStory/audios/a_b_c_d_e_f.mp3", save("http://a/1", "a b/c:d*e?f", ".mp3"));
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
        assertEquals("InstaStory/images/x_y_.jpg", save("http://a/2", "x<y>", ".jpg"));
        assertEquals("InstaStory/images/p.png", save("https://a/3", "p", ".png"));
        assertEquals("InstaStory/videos/v_audio_mp4.mp4", save("http://a/4", "v_audio/mp4", ".mp4"));
        // Nothing is enqueued here, so the helper rereads the previous request and its result goes
        // unused; the count staying at four proves it.
        save("ftp://a/5", "n", ".mp4");
        assertEquals(4, manager.getRequestCount());
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    }
}
