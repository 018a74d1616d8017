/*
 * A zero-argument Kotlin function object that makes the fragment's list adapter filter on an empty
 * constraint and returns Unit.
 */
package app.ui;

import fbadapters.FilterableAdapter;
import kotlin.jvm.functions.Function0;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

public final class ClearFilterTask extends Lambda implements Function0 {
    /**
     * The field is read on each invoke, so the adapter in use at call time is filtered, not the
     * one present at construction.
     */
    public final DownloadMainFragment fragment;

    @Override
    public final Object invoke() {
        try {
            final FilterableAdapter fbuserlistadapter = this.fragment.fbuserlistadapter;
            // Any exception, including a null adapter, is swallowed, so invoke() always returns the
            // same value.
            Objects.requireNonNull(fbuserlistadapter);
            // What the empty constraint selects is decided by the adapter's filter, not here.
            fbuserlistadapter.getFilter().filter("");
        }
        catch (Exception ex) {}
        return kotlin.Unit.INSTANCE;
    }

    public ClearFilterTask(final DownloadMainFragment fragment) {
        // Arity 0 passed to Lambda matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
