package adapters;

import android.app.Activity;

import java.util.List;

import fbadapters.FilterableAdapter;
import stories.FbStoryBucket;

/**
 * The users with stories, filtered by name; the same list as the Facebook one.
 */
public final class StoryUsersAdapter extends FilterableAdapter {

    public StoryUsersAdapter(Activity activity, List<FbStoryBucket> buckets) {
        super(activity, buckets);
    }
}
