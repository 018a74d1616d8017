/*
 * Binds each user of a search result to a row showing the avatar loaded by Glide, the username and
 * a verified badge. A tap starts the profile screen with the user's pk, username, full name and
 * picture address as extras, taken from the user captured at bind time. The activity serves both
 * as the inflation context and as the one that starts the next screen.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.BulkDownloaderProfileActivity;
import com.qvsoft.videodownloader.activities.InstagramBulkDownloaderSearch;
import com.qvsoft.videodownloader.models.bulkdownloader.UserUser;

import java.util.ArrayList;

// Rows of an Instagram user search; a row opens that user's posts
public final class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.Holder> {
    public final ArrayList<UserUser> users;
    public final InstagramBulkDownloaderSearch activity;

    public UserListAdapter(ArrayList<UserUser> users, InstagramBulkDownloaderSearch activity) {
        this.users = users;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.activity).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserUser user = this.users.get(position);
        Glide.with(this.activity).load(user.profile_pic_url).into(holder.avatar);
        holder.username.setText(user.username);
        // GONE rather than INVISIBLE means the badge takes no space for unverified users. Setting
        // it on every bind also keeps a recycled row from showing the badge of a verified user
        // bound earlier.
        holder.verified.setVisibility(user.is_verified ? View.VISIBLE : View.GONE);
        // The lambda captures this row's user and each bind replaces the listener, so a recycled
        // row opens the user it now shows.
        holder.itemView.setOnClickListener(view -> this.activity.startActivity(
                new Intent(this.activity, BulkDownloaderProfileActivity.class)
                        .putExtra("pk", user.pk)
                        .putExtra("username", user.username)
                        .putExtra("full_name", user.full_name)
                        .putExtra("profile_pic_url", user.profile_pic_url)));
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView username;
        public final ImageView verified;

        public Holder(View view) {
            super(view);
            this.avatar = view.findViewById(R.id.avatar);
            this.username = view.findViewById(R.id.username);
            this.verified = view.findViewById(R.id.verified);
        }
    }
}
