package app.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the subscription screen's status text and package list.
 */
public final class SubscriptionBinding {
    public final TextView messageText;
    public final RecyclerView recyclerView;

    public SubscriptionBinding(TextView messageText, RecyclerView recyclerView) {
        this.messageText = messageText;
        this.recyclerView = recyclerView;
    }
}
