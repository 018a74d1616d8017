package app.ui;

import android.widget.Filter;

import app.adapters.StoryUsersAdapter;
import app.utils.AppUtils;
import app.utils.BaseCallback;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Re-runs the story adapter's filter with an empty query. Any failure, including a missing
 * adapter, is printed and still returns Unit, so the caller sees no error.
 */
public final class StoryFilterReset extends BaseCallback implements Function0 {
    public final DownloadMainFragment fragment;

    public StoryFilterReset(DownloadMainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        try {
            StoryUsersAdapter filterc = this.fragment.storyUsersListAdapter;
            AppUtils.requireNonNull(filterc);
            Filter filter2 = filterc.getFilter();
            filter2.filter("");
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
