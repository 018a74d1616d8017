/*
 * Each cell shows a Glide thumbnail of a File from the raw list. A tap uses the file name's ending
 * to choose between the video listener and the full image screen. A long press shows a two-item
 * dialog. Sharing reports the path through the callback. Deleting removes the file from disk, from
 * the list and from the grid, then signals the callback as an activity result; a failed delete
 * reports null. The callback must also implement ActivityResultCallback, or a successful delete
 * throws ClassCastException.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ErrorListener;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.FullImageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved files. A tap plays a video or shows a picture; a long press offers share and
 * delete. The callback is also the fragment's ActivityResultCallback, told when a file is deleted.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.Holder> {
    public final Context context;
    public final ArrayList files;
    public final ErrorListener callback;
    public final FileSelectListener listener;

    public FileListAdapter(Context context, ArrayList files, ErrorListener callback, FileSelectListener listener) {
        this.context = context;
        this.files = files;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = (File) files.get(position);
        Glide.with(context).load(file).centerCrop().into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            String name = file.getName();
            // Only the .mp4 and .webm endings count as video, and the check is case-sensitive: a
            // name such as "clip.MP4" falls through to the image screen.
            if (name.endsWith(".mp4") || name.endsWith(".webm")) {
                listener.onVideoClicked(file);
            } else {
                context.startActivity(new Intent(context, FullImageActivity.class).putExtra("imageurl", file.getAbsolutePath()));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            String[] actions = {context.getString(R.string.share), context.getString(R.string.delete)};
            new AlertDialog.Builder(context).setItems(actions, (dialog, which) -> {
                // which is the index of the picked item: 0 is share and any other value is delete.
                if (which == 0) {
                    // Null tells the callback that the file no longer exists on disk.
                    callback.onUrlResult(file.exists() ? file.getAbsolutePath() : null);
                } else if (file.delete()) {
                    // The index is looked up again at click time instead of using the bound
                    // position, because earlier deletions may have shifted the rows.
                    int index = files.indexOf(file);
                    files.remove(index);
                    // notifyItemRemoved animates just this cell out instead of rebinding every
                    // cell.
                    notifyItemRemoved(index);
                    ((ActivityResultCallback) callback).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
                } else {
                    callback.onUrlResult(null);
                }
            }).show();
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
        }
    }
}
