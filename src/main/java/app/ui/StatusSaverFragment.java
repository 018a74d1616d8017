/*
 * Lists every file in a fixed status-saver folder on external storage, newest first, wraps each
 * one in a StatusSaverGalleryModel and shows them through a StatusAdapter. If the folder cannot be
 * listed, the empty view is shown instead. onCreateView captures the views and registers the
 * refresh listener before loading, since loadStatuses writes to recyclerView and emptyView.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.StatusAdapter;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class StatusSaverFragment extends Fragment {
    public static final int defaultValue = 0;
    public ArrayList mediaList;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    public final void loadStatuses() {
        mediaList = new ArrayList();


        // The path is built from the external storage root plus Download, and no file-type filter
        // is applied below.
        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/");
        File[] files = directory.listFiles();

        if (files != null) {
            if (files.length > 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {

                // Each title is the saved-status string with the sorted index appended, so the
                // newest file gets 0, the next 1, and so on.
                mediaList.add(new StatusSaverGalleryModel(getString(R.string.savedstt) + i, Uri.fromFile(files[i]), files[i].getAbsolutePath(), files[i].getName()));

            }
            // The adapter is set on the calling thread, while the empty-view branch posts its
            // change to the UI thread.
            StatusAdapter statusAdapter = new StatusAdapter(getActivity(), mediaList, new StatusSaverCallbacks(this));
            recyclerView.setAdapter(statusAdapter);
        } else {
            requireActivity().runOnUiThread(() -> emptyView.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_status_saver_gallery, viewGroup, false);
        this.emptyView = view.findViewById(R.id.noresultfound);
        this.swipeRefresh = view.findViewById(R.id.swiperefreshlayout);

        this.recyclerView = view.findViewById(R.id.recststuslist);
        this.mediaList = new ArrayList();
        swipeRefresh.setOnRefreshListener(new StatusSaverCallbacks(this));
        loadStatuses();

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
