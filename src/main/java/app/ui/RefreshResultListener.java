/*
 * Serves InstaImagesFragment as swipe-to-refresh listener, activity-result callback and
 * ErrorListener at once. Each event becomes a reload, a toast, or a share of a URL through
 * ShareHelper.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.qvsoft.videodownloader.R;

import callbacks.ErrorListener;
import share.ShareHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ErrorListener {

    public final InstaImagesFragment owner;

    public RefreshResultListener(InstaImagesFragment instaImagesFragment) {
        this.owner = instaImagesFragment;
    }

    @Override
    public final void onRefresh() {
        // Images are reloaded first and the spinner is then cleared, so it stops as soon as
        // loadImages returns.
        owner.loadImages();
        owner.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast assumes the launcher delivers an ActivityResult; any other object throws
        // ClassCastException.
        ActivityResult activityResult = (ActivityResult) obj;
        // Any result other than RESULT_OK shows nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(owner.requireActivity(), owner.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUrlResult(String str) {
        // A null URL shows the error_occ toast instead of sharing. Any other string is passed to
        // ShareHelper.share with false.
        if (str == null) {
            Toast.makeText(owner.requireActivity(), owner.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            ShareHelper.share(owner.requireActivity(), str, false);
        }
    }
}
