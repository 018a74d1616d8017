/*
 * Clears the story-users list filter by filtering with an empty string, packaged as a Kotlin
 * zero-argument Function0. A null adapter or any other failure is caught and printed, and Unit is
 * returned on every path.
 */
package app.ui;


import adapters.StoryUsersAdapter;
import java.util.Objects;
import kotlin.jvm.internal.Lambda;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoryFilterReset extends Lambda implements Function0 {
    public final DownloadMainFragment fragment;

    public StoryFilterReset(DownloadMainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        try {
            StoryUsersAdapter adapter = this.fragment.storyUsersListAdapter;
            Objects.requireNonNull(adapter);
            adapter.getFilter().filter("");
            return Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
    }
}
