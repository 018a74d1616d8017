/*
 * Lists the files in the InstaStory images folder under the public Downloads directory, newest
 * first, in a RecyclerView. An empty view is shown when the folder cannot be listed. onCreateView
 * binds the views and then calls loadImages, so loadImages relies on recyclerView and emptyView
 * already being set. Swipe-to-refresh, the activity-result registration and the adapter each get
 * their own RefreshResultListener bound to this fragment.
 */
package app.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.activity.result.contract.ActivityResultContracts;
import app.adapters.FileListAdapter;
import app.adapters.FileSelectListener;
import com.qvsoft.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class InstaImagesFragment extends Fragment implements FileSelectListener
{
    public ArrayList imageFiles;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public TextView emptyView;

    public InstaImagesFragment() {
        // Registration happens in the constructor, which meets the AndroidX rule that result
        // callbacks are registered before the fragment is created.
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RefreshResultListener(this));
    }

    public final void loadImages() {
        // A new list on each call means a refresh replaces the previous entries rather than adding
        // to them.
        imageFiles = new ArrayList();
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "//InstaStory/images/");
        final File[] listFiles = file.listFiles();
        // Sorting is skipped for zero or one entry. LASTMODIFIED_REVERSE puts the most recently
        // modified file first.
        if (listFiles != null && listFiles.length > 1) {
            Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        // listFiles returns null when the path is missing or cannot be read. An empty folder gives
        // an empty array, which takes the adapter branch, so the empty view stays hidden.
        if (listFiles != null) {
            imageFiles.addAll(Arrays.asList(listFiles));
            final FileListAdapter adapter = new FileListAdapter(getActivity(), imageFiles, new RefreshResultListener(this), this);
            recyclerView.setAdapter(adapter);
        }
        else {
            // requireActivity throws if the fragment is no longer attached. The visibility change
            // is posted to the UI thread.
            this.requireActivity().runOnUiThread(() -> emptyView.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public final void onVideoClicked(final File file) {
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_instagallery_images, viewGroup, false);
        emptyView = inflate.findViewById(R.id.noresultfound);
        swipeRefresh = inflate.findViewById(R.id.swiperefreshlayout);
        recyclerView = inflate.findViewById(R.id.recview_insta_image);
        imageFiles = new ArrayList();
        swipeRefresh.setOnRefreshListener(new RefreshResultListener(this));
        this.loadImages();
        return inflate;
    }

    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
