package app.ui;

import app.adapters.FilterableAdapter;
import app.functions.ResultCallable;
import app.runtime.AppUtils;
import app.runtime.BaseCallback;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class ClearFilterTask extends BaseCallback implements ResultCallable {
    public final DownloadMainFragment fragment;

    @Override
    public final Object call() {
        try {
            final FilterableAdapter fbuserlistadapter = this.fragment.fbuserlistadapter;
            // Any exception, including a null adapter, is swallowed, so call() always returns the
            // same value.
            AppUtils.ensureNotNull(fbuserlistadapter);
            // Filtering with an empty string shows every item again.
            fbuserlistadapter.getFilter().filter("");
        }
        catch (Exception ex) {}
        return f2.CoYr4_2.aux;
    }

    public ClearFilterTask(final DownloadMainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
