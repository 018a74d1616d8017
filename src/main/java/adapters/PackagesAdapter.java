/*
 * Shows each string of the list as one plain text row using the platform's one-line list item
 * layout. The row view itself is the TextView that binding writes into.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// Rows of the subscription packages that billing offers
public final class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept as passed in, not copied, so a change to it shows only after the adapter is
     * notified.
     */
    public final List<String> packages;

    public PackagesAdapter(List<String> packages) {
        this.packages = packages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(this.packages.get(position));
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }
}
