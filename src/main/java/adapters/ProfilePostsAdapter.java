/*
 * Fills a grid with the pictures of a profile's posts. Each cell is inflated from the post layout,
 * and Glide loads the post node's display address into it. The cell's root view is cast to
 * ImageView at bind time, so the layout's root must be an image view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.bulkdownloader.UserProfileDataModelBottomPart;

import java.util.List;

// Grid cells of a profile's loaded posts
public final class ProfilePostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<UserProfileDataModelBottomPart.Edge> posts;

    public ProfilePostsAdapter(Context context, List<UserProfileDataModelBottomPart.Edge> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_post, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide ties the load to the adapter's context and replaces any earlier load on the same
        // view when a recycled cell is bound again.
        Glide.with(this.context).load(this.posts.get(position).node.display_url).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }
}
