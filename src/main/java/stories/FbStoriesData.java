package stories;

import java.util.List;

/**
 * The Facebook story buckets that the stories list shows.
 */
public final class FbStoriesData {
    public final List<FbStoryBucket> buckets;

    public FbStoriesData(List<FbStoryBucket> buckets) {
        this.buckets = buckets;
    }
}
