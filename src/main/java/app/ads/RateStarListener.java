/*
 * One instance serves each control of the rating dialog and is fixed to that control's index. Star
 * clicks store the rating on the dialog and repaint its stars, while submit dismisses first and
 * then reads that stored rating.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.qvsoft.videodownloader.R;

/**
 * Clicks of RateUsDialog: indices 0 to 4 pick that many stars plus one, 5 is "later" and 6 submits
 * the rating to the dialog's listener.
 */
public final class RateStarListener implements View.OnClickListener {
    public final RateUsDialog dialog;
    public final int index;

    public RateStarListener(RateUsDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                // If no star was clicked, the rating passed on is the value the dialog's field
                // held before any star click.
                if (dialog.listener != null) {
                    dialog.listener.onRated(dialog.rating);
                }
                return;
            default:
                // Index 2 gives rating 3, so the loop fills stars 0 to 2 and empties 3 and 4,
                // which also clears the extra stars of a higher earlier pick.
                dialog.rating = index + 1;
                ImageView[] stars = {dialog.star1, dialog.star2, dialog.star3, dialog.star4, dialog.star5};
                for (int i = 0; i < stars.length; i++) {
                    stars[i].setImageResource(i < dialog.rating ? R.drawable.star_filled : R.drawable.star_empty);
                }
        }
    }
}
