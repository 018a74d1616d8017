package app.ui;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.qvsoft.videodownloader.R;

import callbacks.ErrorListener;
import share.ShareHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One listener serves three InstaImagesFragment callbacks: pull-to-refresh, an activity result and
 * a URL result.
 */
public final class RefreshResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ErrorListener {

    public final InstaImagesFragment owner;

    public RefreshResultListener(InstaImagesFragment instaImagesFragment) {
        this.owner = instaImagesFragment;
    }

    @Override
    public final void onRefresh() {
        InstaImagesFragment storyImageViewerFragment = this.owner;
        storyImageViewerFragment.loadImages();
        // The spinner is hidden as soon as loadImages returns.
        storyImageViewerFragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onActivityResult(Object obj) {
        Fragment storyImageViewerFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Any other result shows nothing.
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(storyImageViewerFragment.requireActivity(), storyImageViewerFragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUrlResult(String str) {
        Fragment storyImageViewerFragment = this.owner;
        // Only null shows the error toast. Any other string, even an empty one, is passed on to be
        // shared.
        if (str == null) {
            Toast.makeText(storyImageViewerFragment.requireActivity(), storyImageViewerFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            ShareHelper.share(storyImageViewerFragment.requireActivity(), str, false);
        }
    }
}
