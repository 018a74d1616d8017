/*
 * RecyclerView adapter that shows RecDisplayAllWebsitesModel entries, one row each. A row holds an
 * image that Glide loads from the website URL, the website name and a status icon. Rows whose show
 * flag is not the string "true" stay in the list but are bound blank, so getItemCount counts
 * hidden entries too.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.models.RecDisplayAllWebsitesModel;

import java.util.ArrayList;

public final class WebsiteListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The adapter reads this list directly, so changes to it need a notify call on the adapter
     * before they appear.
     */
    public ArrayList websites;

    public WebsiteListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.websites = list;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebsiteViewHolder websiteViewHolder = (WebsiteViewHolder) holder;
        // Only websites flagged as shown are bound.
        if ((((RecDisplayAllWebsitesModel) this.websites.get(position)).getWebsitesshowtatue().equals("true"))) {
            Glide.with(this.context).load(((RecDisplayAllWebsitesModel) this.websites.get(position)).getWebsiteurl()).into(websiteViewHolder.thumbnail);
            websiteViewHolder.titleText.setText(((RecDisplayAllWebsitesModel) this.websites.get(position)).getWebsitename());
            // The status icon shows only when the status string is exactly "false". Any other
            // value hides the icon while keeping its space in the row.
            if ((((RecDisplayAllWebsitesModel) this.websites.get(position)).getWebsitestatue().equals("false"))) {
                websiteViewHolder.statusIcon.setVisibility(View.VISIBLE);
            } else {
                websiteViewHolder.statusIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // A recycled holder is cleared, so a hidden website shows nothing of the one before.
            Glide.with(this.context).clear(websiteViewHolder.thumbnail);
            websiteViewHolder.titleText.setText("");
            websiteViewHolder.statusIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item's root layout params are not resolved
        // against the RecyclerView.
        return new WebsiteViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recdisplayallwebsites_item, null, false));
    }

    @Override
    public final int getItemCount() {
        // Hidden entries are counted here as well, since each one still takes a row.
        return this.websites.size();
    }
}
