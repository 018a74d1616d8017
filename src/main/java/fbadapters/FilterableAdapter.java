/*
 * Lists the Facebook story owners by name and picture, narrowed by a case-insensitive name filter.
 * buckets is the full list and shown is what the rows display. Both start as the same list, and
 * each filter run replaces shown with a new list of matches taken from buckets. A row click finds
 * every DownloadMainFragment the activity currently holds and passes it the bucket's node through
 * StoryResponseHandler.
 */
package fbadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.StoryResponseHandler;
import stories.FbStoryBucket;

/**
 * The Facebook users that have stories, filtered by name. Picking one shows that user's stories
 * in the download screen.
 */
public class FilterableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Activity activity;
    /**
     * The full list. Filtering reads it but never changes it.
     */
    public final List<FbStoryBucket> buckets;
    /**
     * Starts as the same object as buckets and becomes a separate list after filtering. Row
     * positions always index this list.
     */
    public List<FbStoryBucket> shown;

    public FilterableAdapter(Activity activity, List<FbStoryBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        this.shown = buckets;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fb_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes shown, consistent with getItemCount.
        FbStoryBucket bucket = shown.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txtFbUserName)).setText(bucket.name);
        Glide.with(activity).load(bucket.profilePicUrl).into((ImageView) holder.itemView.findViewById(R.id.imgFbUser));
        holder.itemView.setOnClickListener(v -> showStories(bucket));
    }

    /** The bucket's node holds its stories: it is handed to the fragment's story list (mode 1). */
    public void showStories(FbStoryBucket bucket) {
        // The adapter's activity must be a FragmentActivity, or the cast throws
        // ClassCastException. Each attached DownloadMainFragment gets its own handler call, and if
        // none is attached the click does nothing.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadMainFragment) {
                new StoryResponseHandler((DownloadMainFragment) fragment, 1).onResponse(bucket.node);
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // A null query becomes empty, and every name contains the empty string, so all
                // buckets match. For example, "Ann" lowers to "ann" and matches "Joanna". Lowering
                // uses the default locale.
                String query = text == null ? "" : text.toString().toLowerCase();
                List<FbStoryBucket> matches = new ArrayList<>();
                for (FbStoryBucket bucket : buckets) {
                    // A null name would throw here. fromEdges sets the name to "" when the owner
                    // is missing.
                    if (bucket.name.toLowerCase().contains(query)) {
                        matches.add(bucket);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread after the background filtering. The whole list is
                // refreshed because matches can change at any position.
                shown = (List<FbStoryBucket>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
