/*
 * Wraps a floating action button, four text views, two image views, a circular image view, a
 * progress bar and a recycler list that sit under a CoordinatorLayout root, so callers reach them
 * through fields instead of repeated lookups.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileScreenBinding {
    public final FloatingActionButton fabAction;
    public final TextView textName;
    public final TextView textSubtitle;
    public final ImageView imageCover;
    public final CircleImageView imageAvatar;
    public final TextView textUsername;
    public final ProgressBar progressLoading;
    public final TextView textCounter;
    public final RecyclerView listItems;
    public final ImageView imageBanner;

    /**
     * Copies each child argument into its public final field with no null check and no inflation,
     * so the caller must have found every view beforehand.
     */
    public ProfileScreenBinding(
            CoordinatorLayout rootView,
            FloatingActionButton fabAction,
            TextView textName,
            TextView textSubtitle,
            ImageView imageCover,
            CircleImageView imageAvatar,
            TextView textUsername,
            ProgressBar progressLoading,
            TextView textCounter,
            RecyclerView listItems,
            ImageView imageBanner
    ) {
        this.fabAction = fabAction;
        this.textName = textName;
        this.textSubtitle = textSubtitle;
        this.imageCover = imageCover;
        this.imageAvatar = imageAvatar;
        this.textUsername = textUsername;
        this.progressLoading = progressLoading;
        this.textCounter = textCounter;
        this.listItems = listItems;
        this.imageBanner = imageBanner;
    }
}
