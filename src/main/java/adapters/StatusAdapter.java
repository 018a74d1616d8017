/*
 * Lists audio files by title from a raw list whose elements are cast to SongInfo as each row is
 * bound. The holder looks up the title view once. Binding writes the title, the tag and whatever
 * listener is current at that moment.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.SongInfo;

import java.util.ArrayList;

/**
 * List of audio files. Each row carries its SongInfo as tag; the click listener is read at bind
 * time, so it may be set after the adapter.
 */
public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.Holder> {
    public final Context context;
    public final ArrayList songs;
    public View.OnClickListener clickListener;

    public StatusAdapter(Context context, ArrayList songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The raw list is not typed, so an element of another type makes this cast throw
        // ClassCastException during binding.
        SongInfo song = (SongInfo) songs.get(position);
        holder.title.setText(song.title);
        holder.itemView.setTag(song);
        // If no listener has been set yet, null is passed, and the row has no click handler until
        // it is bound again.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
