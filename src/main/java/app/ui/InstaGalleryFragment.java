/*
 * Lists the .mp4 and .webm files in a fixed folder under the public Downloads directory, newest
 * first, and shows them through a file-list adapter. A tap on an entry either starts a countdown
 * before an interstitial ad or opens the video player. onAttach requires the host context to be a
 * GalleryHost, and onVideoClicked later casts that host to GalleryActivity. onCreateView captures
 * the views before calling loadVideos, because the UiTask posted at the end of loading reads
 * emptyView, recyclerView and videoFiles from this fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.adapters.FileSelectListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui2.CountdownTimer;
import utils.AppUtils;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.activities.VideoPlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class InstaGalleryFragment extends Fragment implements FileSelectListener {

    public static final int defaultValue = 0;
    /**
     * Raw list of File objects, rebuilt on every loadVideos call and read by UiTask when it builds
     * the adapter.
     */
    public ArrayList videoFiles;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public GalleryHost listener;
    public SwipeRefreshLayout swipeRefresh;

    public InstaGalleryFragment() {
        // Activity-result registration must happen before the fragment reaches the created state,
        // which is why it is done in the constructor; results go to a FragmentCallbacks bound to
        // this fragment.
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new FragmentCallbacks(this));
    }

    public final void loadVideos() {
        videoFiles = new ArrayList();
        // File normalizes the doubled slash, so the folder read is InstaStory/videos inside the
        // public Downloads directory.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "//InstaStory/videos/");
        // listFiles returns null when the folder does not exist or cannot be read, and that null
        // case is the one that shows the empty view below.
        File[] files = directory.listFiles();
        if (files != null) {
            if (files.length > 1) {
                // The comparator orders by last-modified time, newest first; an array of zero or
                // one file is left as it is.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // The suffix check is case-sensitive, so a file named CLIP.MP4 is not listed.
                if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".webm")) {

                    videoFiles.add(file);
                }
            }
            // Mode 1 installs the adapter even when no file matched, so an existing folder with no
            // videos shows an empty list rather than the empty view.
            requireActivity().runOnUiThread(new UiTask(this,1));
        } else {
            requireActivity().runOnUiThread(new UiTask(this,0));
        }
    }


    //FileSelectListener implementation
    @Override
    public final void onVideoClicked(File path) {
        GalleryActivity activity = (GalleryActivity) listener;
        Objects.requireNonNull(activity);
        long currentTimeMillis = System.currentTimeMillis();
        // An interstitial is shown at most once per interval and only when one is loaded
        boolean showAd;
        // Integer division truncates, so 29 999 ms since the last ad counts as 29 seconds; if
        // refreshSeconds were 30, a tap at 45 000 ms would pass, but only when an interstitial is
        // already loaded.
        if ((currentTimeMillis - GalleryActivity.lastAdShownTime) / 1000L >= AdManager.refreshSeconds
                && InterstitialAdManager.loadedAd != null) {
            // The timestamp is updated before the ad appears, so a second quick tap falls inside
            // the interval and opens the video directly.
            GalleryActivity.lastAdShownTime = currentTimeMillis;
            showAd = true;
        } else {
            showAd = false;
        }
        if (showAd) {
            // The countdown layout is made visible before the timer starts; the timer receives the
            // activity, the timeout and the tapped file.
            activity.binding.countdownLayout.setVisibility(View.VISIBLE);
            new CountdownTimer(activity, AdManager.timeoutMillis, path).start();
        } else if (!path.getAbsolutePath().contains(".gif")) {
            activity.startActivity(new Intent(activity, VideoPlayActivity.class)
                    .putExtra("videourl", path.getAbsolutePath()));
        } else {
            AppUtils.showMessage(activity, activity.getString(R.string.preview_not));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (GalleryHost) context;
        } catch (ClassCastException unused) {
            // The cast failure is rethrown with a message, so attaching to a host that is not a
            // GalleryHost fails at attach time rather than at the first tap.
            throw new ClassCastException(context.toString() + " must implement SendPositionFromGalleryFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_instagallery_images, viewGroup, false);
        this.emptyView = view.findViewById(R.id.noresultfound);
        this.swipeRefresh = view.findViewById(R.id.swiperefreshlayout);
        this.recyclerView = view.findViewById(R.id.recview_insta_image);
        this.videoFiles = new ArrayList();
        // A pull-to-refresh is handled by a new FragmentCallbacks bound to this fragment.
        swipeRefresh.setOnRefreshListener(new FragmentCallbacks(this));
        loadVideos();
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
