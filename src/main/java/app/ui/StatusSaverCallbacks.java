/*
 * One object serves as both the refresh listener and the URL-result listener for a
 * StatusSaverFragment. A refresh reloads the statuses and stops the spinner. A URL result shows an
 * error toast when it is null, and otherwise shares the URL from the fragment's activity.
 */
package app.ui;

import android.widget.Toast;

import com.qvsoft.videodownloader.R;

import callbacks.ErrorListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import share.ShareHelper;

public final class StatusSaverCallbacks implements SwipeRefreshLayout.OnRefreshListener, ErrorListener
{
    public final StatusSaverFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.loadStatuses();
        // The spinner is cleared as soon as loadStatuses returns.
        this.fragment.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onUrlResult(final String s) {
        // Only null counts as failure. An empty string is still passed to ShareHelper.share.
        if (s == null) {
            Toast.makeText(this.fragment.requireActivity(), this.fragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        }
        else {
            ShareHelper.share(fragment.requireActivity(), s, false);
        }
    }

    public StatusSaverCallbacks(final StatusSaverFragment fragment) {
        this.fragment = fragment;
    }
}
