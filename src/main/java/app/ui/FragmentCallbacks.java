/*
 * Gives an InstaGalleryFragment one object that serves three roles: swipe-to-refresh reload, the
 * result of a launched activity, and a URL result. Each role reads or changes state on the owning
 * fragment.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import callbacks.ErrorListener;

import com.qvsoft.videodownloader.R;

import java.util.ArrayList;
import java.util.Objects;

import share.ShareHelper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FragmentCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ErrorListener {
    public final InstaGalleryFragment owner;

    public FragmentCallbacks(InstaGalleryFragment instaGalleryFragment) {
        this.owner = instaGalleryFragment;
    }

    @Override
    public final void onRefresh() {
        InstaGalleryFragment instaGalleryFragment = this.owner;
        Objects.requireNonNull(instaGalleryFragment);
        // A new empty list replaces the old one before loadVideos runs, so the reload does not
        // start from the previous entries.
        instaGalleryFragment.videoFiles = new ArrayList();
        instaGalleryFragment.loadVideos();
        // The refresh spinner stops as soon as loadVideos returns.
        instaGalleryFragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onActivityResult(Object obj) {
        InstaGalleryFragment instaGalleryFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        Objects.requireNonNull(instaGalleryFragment);
        // Any result other than RESULT_OK, including cancel, shows nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(instaGalleryFragment.requireActivity(), instaGalleryFragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUrlResult(String str) {
        InstaGalleryFragment instaGalleryFragment = this.owner;
        // A null URL means failure and shows the error toast. Any other string, even an empty one,
        // goes to ShareHelper.share with true.
        if (str == null) {
            Toast.makeText(instaGalleryFragment.requireActivity(), instaGalleryFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            ShareHelper.share(instaGalleryFragment.requireActivity(), str, true);
        }
    }
}
