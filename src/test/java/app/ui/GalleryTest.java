/*
 * Runs the gallery screens under Robolectric against files written into a temporary storage root:
 * opening from the download screen, each of the four tabs' lists, sharing, deleting and playback,
 * the picture viewer, and the interstitial ad shown before the player. Files go under the public
 * Download folder with chosen modification times, the gallery is opened and idled, and a tab is
 * reached through its ViewPager. Rows are made by binding a view holder directly. Before each test
 * the Download folder is wiped and the static ad clock and loaded ad are reset, so no test sees
 * another's files or ad.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ui2.FragmentListPagerAdapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.FullImageActivity;
import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.activities.MainActivity;
import com.qvsoft.videodownloader.activities.VideoPlayActivity;
import com.qvsoft.videodownloader.models.SongInfo;
import com.qvsoft.videodownloader.models.StatusSaverGalleryModel;

import downloads.FileSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    // One storage root, as on a device: public Download under it, and the same root for every test.
    private static final Path SDCARD = createRoot();

    @Before
    public void clean() throws Exception {
        // Both the external storage directory and the public directory point at the same root, so
        // Environment's Download folder resolves inside it.
        ShadowEnvironment.setExternalStorageDirectory(SDCARD);
        ShadowEnvironment.setExternalStoragePublicDirectory(SDCARD);
        FileUtils.deleteDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // With the last ad time at zero and no ad loaded, no ad can be shown unless a test loads
        // one.
        GalleryActivity.lastAdShownTime = 0;
        InterstitialAdManager.loadedAd = null;
    }

    @After
    public void noAd() {
        // The loaded ad is static, so it is cleared again after each test to keep it from
        // outliving the test that set it.
        InterstitialAdManager.loadedAd = null;
    }

    // The download screen's gallery button, after its countdown, opens the gallery: four
    // tabs, the one-time tip and the back button.
    @Test
    public void galleryOpensFromTheDownloadScreenWithFourTabsAndTheTipOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Drains every activity MainActivity started on its own, so the next started activity read
        // after the click is the gallery.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start itself opened
        }
        main.findViewById(R.id.btn_gallery).performClick();
        // Advancing the looper by the ad timeout lets the countdown run out before the gallery is
        // started.
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = gallery.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(0).getText().toString());
        assertEquals("Statuses", tabs.getTabAt(3).getText().toString());
        // Confirming the tip stores istutshownlong in the preferences, so a second opening adds no
        // dialog.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.getSharedPreferences("whatsapp_pref", 0).getBoolean("istutshownlong", false));
        int dialogs = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        gallery.findViewById(R.id.back).performClick();
        assertTrue(gallery.isFinishing());
    }

    // A saved file is listed, a refresh finds a new one, share and delete (and a failed one).
    @Test
    public void videoListRefreshesSharesAndDeletes() throws Exception {
        // Modification times are set explicitly so the test decides the newest-first order; b at
        // 2000 will sort before a at 1000.
        save("InstaStory/videos/a.mp4", 1000);
        GalleryActivity gallery = open();
        InstaGalleryFragment videos = (InstaGalleryFragment) tab(gallery, 0);
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());

        File added = save("InstaStory/videos/b.mp4", 2000);
        // The refresh listener is called directly, without a swipe gesture, and must end by
        // turning the spinner off.
        refresh(videos.swipeRefresh);
        assertEquals(added, videos.videoFiles.get(0));
        assertFalse(videos.swipeRefresh.isRefreshing());

        // choose long-presses a row and picks from its menu: item 0 shares and item 1 deletes.
        choose(row(videos.recyclerView, 0), 0);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The shared stream is a content URI from the app's file provider that keeps the file's
        // path below the Download folder.
        assertEquals("content://com.qvsoft.videodownloader.provider/external/Download/InstaStory/videos/b.mp4",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        choose(row(videos.recyclerView, 0), 1);
        assertFalse(added.exists());
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());

        ((File) videos.videoFiles.get(0)).delete();
        // The file behind the remaining row was deleted from disk just above, so the delete item
        // fails and shows the error toast.
        choose(row(videos.recyclerView, 0), 1);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    }

    // What downloads.FileSaver saves lands in the folder its tab lists.
    @Test
    public void savedDownloadsAppearInTheirTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three downloads with different extensions; the shadow manager only records the requests,
        // so the loop below writes each destination file itself.
        FileSaver.downloadFile(context, "https://example.com/v", "clip", ".mp4");
        FileSaver.downloadFile(context, "https://example.com/p", "photo", ".jpg");
        FileSaver.downloadFile(context, "https://example.com/s", "song", ".mp3");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Every id from 0 to 3 that has a request gets an empty file at its destination; ids
        // without a request are skipped.
        for (long id = 0; id <= 3; id++) {
            if (shadowOf(manager).getRequest(id) != null) {
                File file = new File(shadowOf(shadowOf(manager).getRequest(id)).getDestination().getPath());
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        }
        GalleryActivity gallery = open();
        assertEquals("clip.mp4", ((File) ((InstaGalleryFragment) tab(gallery, 0)).videoFiles.get(0)).getName());
        assertEquals("photo.jpg", ((File) ((InstaImagesFragment) tab(gallery, 1)).imageFiles.get(0)).getName());
        // Audio entries are SongInfo objects whose title is the file name.
        assertEquals("song.mp3", ((SongInfo) ((AudioGalleryFragment) tab(gallery, 2)).songs.get(0)).title);
    }

    // Statuses open by their kind and share as pictures; a gone file gives an error.
    @Test
    public void statusesOpenByKindAndShare() throws Exception {
        // The video is newer at 2000, so it is row 0 and the picture is row 1.
        File video = save("AIO_Status_Saver/s.mp4", 2000);
        File picture = save("AIO_Status_Saver/s.jpg", 1000);
        GalleryActivity gallery = open();
        StatusSaverFragment statuses = (StatusSaverFragment) tab(gallery, 3);
        // Status titles are built from the savedstt string and a number, not from the file name.
        assertEquals(gallery.getString(R.string.savedstt) + 1, ((StatusSaverGalleryModel) statuses.mediaList.get(1)).title);

        row(statuses.recyclerView, 0).performClick();
        assertEquals(video.getAbsolutePath(), shadowOf(gallery).getNextStartedActivity().getStringExtra("videourl"));
        row(statuses.recyclerView, 1).performClick();
        assertEquals(picture.getAbsolutePath(), shadowOf(gallery).getNextStartedActivity().getStringExtra("imageurl"));
        row(statuses.recyclerView, 1).performLongClick();
        assertEquals("image/*", ((Intent) shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Once the picture is gone from disk, a long press shows the error toast instead of
        // sharing.
        picture.delete();
        row(statuses.recyclerView, 1).performLongClick();
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
    }

    // A tap on a video opens the player at once when no ad is due; play, pause, back.
    @Test
    public void videoTapOpensThePlayerWhichPlaysPausesAndGoesBack() throws Exception {
        File clip = save("InstaStory/videos/a.mp4", 1000);
        GalleryActivity gallery = open();
        // With no ad loaded, the tap starts the player at once instead of showing the countdown.
        row(((InstaGalleryFragment) tab(gallery, 0)).recyclerView, 0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), intent.getStringExtra("videourl"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The player's VideoView gets the absolute path from the videourl extra and stays paused
        // until the play button is pressed.
        assertEquals(clip.getAbsolutePath(), shadowOf(player.binding.videoView).getVideoPath());
        assertFalse(player.binding.videoView.isPlaying());
        player.binding.playButton.performClick();
        assertTrue(player.binding.videoView.isPlaying());
        assertEquals(View.GONE, player.binding.playButton.getVisibility());
        // Clicking the video itself pauses it and brings the play button back.
        player.binding.videoView.performClick();
        assertFalse(player.binding.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.binding.playButton.getVisibility());
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    // A tap on an audio row plays it and the seek bar follows.
    @Test
    public void audioTapPlaysAndMovesTheSeekBar() throws Exception {
        File song = save("InstaStory/audios/song.mp3", 1000);
        // Registers a 60000 ms duration for the file so ShadowMediaPlayer can prepare it; the seek
        // bar's maximum then equals that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        AudioGalleryFragment audio = (AudioGalleryFragment) tab(controller.get(), 2);
        row(audio.recyclerView, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(audio.mediaPlayer.isPlaying());
        SeekBar seekBar = audio.seekBar;
        assertEquals(60000, seekBar.getMax());

        // Advancing the looper three seconds moves the player's position, the real sleep gives the
        // poster thread time to post progress, and the last idle delivers it, so progress reaches
        // at least 3000.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertTrue(seekBar.getProgress() >= 3000);
        // Destroying the activity releases the player and sets the field to null, and the poster
        // thread must end within three seconds.
        controller.pause().stop().destroy();
        assertNull(audio.mediaPlayer);
        audio.poster.join(3000);
        assertFalse(audio.poster.isAlive());
    }

    // A tap on a picture opens the viewer, which shows it and goes back; a bad file fails.
    @Test
    public void pictureTapOpensTheViewer() throws Exception {
        File picture = save("InstaStory/images/p.png", 1000);
        // The text that save wrote is replaced by a real 8x8 PNG so the viewer can decode it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryActivity gallery = open();
        row(((InstaImagesFragment) tab(gallery, 1)).recyclerView, 0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), intent.getComponent().getClassName());

        FullImageActivity viewer = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        // The image loads off the test thread, so the loop sleeps and idles up to 100 times, about
        // five seconds, until a drawable appears.
        for (int i = 0; i < 100 && viewer.imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(viewer.imageView.getDrawable());
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());

        // A path to a file that does not exist ends in the Cant get image toast, waited for in the
        // same way.
        Robolectric.buildActivity(FullImageActivity.class, new Intent().putExtra("imageurl", "/missing.png")).setup();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Cant get image", ShadowToast.getTextOfLatestToast());
    }

    // Rules: each tab's extension filter and newest-first order.
    @Test
    public void listsFilterByExtensionNewestFirst() throws Exception {
        // Mixed extensions and times: the video tab keeps mp4 and webm but not mkv, the image tab
        // also lists y.txt, and the audio tab keeps m4a and wav but not ogg, each newest first.
        save("InstaStory/videos/old.mp4", 1000);
        save("InstaStory/videos/new.webm", 3000);
        save("InstaStory/videos/skip.mkv", 4000);
        save("InstaStory/images/x.jpg", 1000);
        save("InstaStory/images/y.txt", 2000);
        save("InstaStory/audios/a.wav", 1000);
        save("InstaStory/audios/b.m4a", 2000);
        save("InstaStory/audios/c.ogg", 3000);
        GalleryActivity gallery = open();
        assertEquals("[new.webm, old.mp4]", names(((InstaGalleryFragment) tab(gallery, 0)).videoFiles));
        assertEquals("[y.txt, x.jpg]", names(((InstaImagesFragment) tab(gallery, 1)).imageFiles));
        List<String> songs = new ArrayList<>();
        for (Object song : ((AudioGalleryFragment) tab(gallery, 2)).songs) {
            songs.add(((SongInfo) song).title);
        }
        assertEquals("[b.m4a, a.wav]", songs.toString());
    }

    // Rules: the ad interval, the countdown before the ad, the player after it, and .gif files.
    @Test
    public void adIsShownOncePerIntervalBeforeThePlayer() throws Exception {
        File clip = save("InstaStory/videos/a.mp4", 1000);
        // The .gif.mp4 file is newer, so it is row 0 and the plain clip is row 1.
        File gif = save("InstaStory/videos/b.gif.mp4", 2000);
        // An interstitial that does nothing counts as loaded; the test closes it itself through
        // the manager's callback.
        InterstitialAdManager.loadedAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        };
        GalleryActivity gallery = open();
        RecyclerView list = ((InstaGalleryFragment) tab(gallery, 0)).recyclerView;
        // With an ad loaded and none shown yet, tapping the clip shows the countdown and starts
        // nothing; after the timeout the countdown hides, and closing the ad starts the player.
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, gallery.binding.countdownLayout.getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, gallery.binding.countdownLayout.getVisibility());
        InterstitialAdManager.getInstance().callback.onAdClosed();
        assertEquals(clip.getAbsolutePath(), shadowOf(gallery).getNextStartedActivity().getStringExtra("videourl"));

        // Right after an ad, the gif row shows no countdown and only the preview toast.
        row(list, 0).performClick();
        assertEquals(View.GONE, gallery.binding.countdownLayout.getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Preview is not available for this file", ShadowToast.getTextOfLatestToast());

        // Moving the last ad time back by refreshSeconds, in milliseconds, makes an ad due again;
        // even after it closes, the gif row starts no player.
        GalleryActivity.lastAdShownTime -= AdManager.refreshSeconds * 1000;
        row(list, 0).performClick();
        ShadowLooper.idleMainLooper(AdManager.timeoutMillis, TimeUnit.MILLISECONDS);
        // Clearing the toasts means the check below can only see a toast shown after the ad
        // closed.
        ShadowToast.reset();
        InterstitialAdManager.getInstance().callback.onAdClosed();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Preview is not available for this file", ShadowToast.getTextOfLatestToast());
    }

    // Rules: missing folders show every tab's empty view.
    @Test
    public void missingFoldersShowEmptyViews() {
        // The Download folder was wiped in clean(), so none of the tabs' folders exist.
        GalleryActivity gallery = open();
        assertEquals(View.VISIBLE, ((InstaGalleryFragment) tab(gallery, 0)).emptyView.getVisibility());
        assertEquals(View.VISIBLE, ((InstaImagesFragment) tab(gallery, 1)).emptyView.getVisibility());
        assertEquals(View.VISIBLE, ((AudioGalleryFragment) tab(gallery, 2)).noResultText.getVisibility());
        assertEquals(View.VISIBLE, ((StatusSaverFragment) tab(gallery, 3)).emptyView.getVisibility());
    }

    private static Path createRoot() {
        try {
            // One temporary directory serves the whole run; if it cannot be created, class loading
            // fails with IllegalStateException.
            return Files.createTempDirectory("sdcard");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the path itself as content and sets the modified time the tabs sort by; parent
     * folders are created as needed.
     */
    private static File save(String path, long modified) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
        file.getParentFile().mkdirs();
        FileUtils.writeStringToFile(file, path, "UTF-8");
        file.setLastModified(modified);
        return file;
    }

    private static GalleryActivity open() {
        // Idling after setup lets work posted during creation run before the test reads the
        // screen.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /**
     * Selecting the page and idling makes the pager create that fragment before it is read from
     * the adapter's list by the same index.
     */
    private static Object tab(GalleryActivity gallery, int index) {
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return ((FragmentListPagerAdapter) pager.getAdapter()).fragments.get(index);
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The item index is passed as both the position and the id of the list click.
     */
    private static void choose(View row, int item) {
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener has no public getter, so it is read from the private mListener field by
        // reflection, which ties this helper to that field name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Collects file names in list order, so order can be compared as one string.
     */
    private static String names(List<?> files) {
        List<String> names = new ArrayList<>();
        for (Object file : files) {
            names.add(((File) file).getName());
        }
        return names.toString();
    }
}
