/*
 * Shows one thumbnail per FbStory and saves that story's media through FileSaver when its row is
 * clicked. The rows are plain anonymous ViewHolders over item_fb_story, so each bind looks up the
 * ImageView again.
 */
package fbadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;

import java.util.List;

import downloads.FileSaver;
import stories.FbStory;

/**
 * The stories of one Facebook user as thumbnails; a click saves the story.
 */
public final class FbStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<FbStory> stories;

    public FbStoryAdapter(Activity activity, List<FbStory> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It caches
        // nothing.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fb_story, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FbStory story = stories.get(position);
        Glide.with(activity).load(story.thumbnailUrl).into((ImageView) holder.itemView.findViewById(R.id.imgFbStory));
        // Videos are saved as .mp4 into the videos folder and pictures as .png into images. Each
        // is named FBStory_ plus the click time in milliseconds.
        holder.itemView.setOnClickListener(v -> FileSaver.downloadFile(activity, story.mediaUrl,
                "FBStory_" + System.currentTimeMillis(), story.isVideo ? ".mp4" : ".png"));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }
}
