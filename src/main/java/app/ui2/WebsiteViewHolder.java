package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qvsoft.videodownloader.R;

// ViewHolder for a website entry showing thumbnail, title, and status icon
public final class WebsiteViewHolder extends RecyclerView.ViewHolder {

    // Website logo/thumbnail
    public final ImageView thumbnail;
    // Website name label
    public final TextView titleText;
    // Status indicator
    public final ImageView statusIcon;

    public WebsiteViewHolder(View view) {
        super(view);
        // The lookups run once here rather than on every bind. An id missing from the inflated
        // layout leaves that field null.
        this.thumbnail = view.findViewById(R.id.img_RecDisplayAllWebsites);
        this.titleText = view.findViewById(R.id.txtview_RecDisplayAllWebsites);
        this.statusIcon = view.findViewById(R.id.statusimg);
    }
}
