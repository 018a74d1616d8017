/*
 * Each cell binds a StatusSaverGalleryModel from the raw list. Glide loads its uri as a
 * center-cropped thumbnail, and its title becomes the content description. The click and
 * long-press handlers capture the bound status and use its file path, not its uri, so the path
 * must name a file on disk. Videos and images go to separate player and viewer screens under the
 * extras "videourl" and "imageurl".
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ErrorListener;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.FullImageActivity;
import com.qvsoft.videodownloader.activities.VideoPlayActivity;
import com.qvsoft.videodownloader.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved statuses. A tap opens the file by its kind; a long press hands its path on to be
 * shared, or null when the file is gone.
 */
public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    public final Context context;
    public final ArrayList statuses;
    public final ErrorListener callback;

    public StatusAdapter(Context context, ArrayList statuses, ErrorListener callback) {
        this.context = context;
        this.statuses = statuses;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StatusSaverGalleryModel status = (StatusSaverGalleryModel) statuses.get(position);
        // The title serves as the accessibility text for an otherwise wordless thumbnail.
        holder.thumb.setContentDescription(status.title);
        Glide.with(context).load(status.uri).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            // Only a lower-case ".mp4" ending counts as video; every other path, .webm included,
            // opens in the image viewer.
            if (status.path.endsWith(".mp4")) {
                context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videourl", status.path));
            } else {
                context.startActivity(new Intent(context, FullImageActivity.class).putExtra("imageurl", status.path));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // The existence check runs at press time, so a file deleted after binding is reported
            // as null. Returning true consumes the long press, so the tap handler does not also
            // fire.
            callback.onUrlResult(new File(status.path).exists() ? status.path : null);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
        }
    }
}
