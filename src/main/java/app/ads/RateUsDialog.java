/*
 * Shows a rating dialog with five star images and two buttons, and wires each of them to a
 * RateStarListener that holds the dialog and an index. The views exist only after onCreate, so
 * these fields stay null until the dialog is first shown. rating starts at five.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qvsoft.videodownloader.R;

import app.ui2.RateUsListener;

public final class RateUsDialog extends Dialog {

    public static final int NO_STARS = 0;

    public RelativeLayout submitButton;
    public RelativeLayout laterButton;

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    public int rating = 5;
    public final Activity activity;
    public TextView messageText;

    public RateUsListener listener;


    public RateUsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_rate_us);

        star1 = findViewById(R.id.imStar1);
        star2 = findViewById(R.id.imStar2);
        star3 = findViewById(R.id.imStar3);
        star4 = findViewById(R.id.imStar4);
        star5 = findViewById(R.id.imStar5);

        laterButton = findViewById(R.id.btnMayBeLater);
        submitButton = findViewById(R.id.btnSubmit);

        messageText = findViewById(R.id.textView10);

        // Indices 0 to 4 stand for the first to fifth star in order, 5 for the later button and 6
        // for the submit button, so one listener class tells all seven views apart by index.
        star1.setOnClickListener(new RateStarListener(this,0));
        star2.setOnClickListener(new RateStarListener(this,1));
        star3.setOnClickListener(new RateStarListener(this,2));
        star4.setOnClickListener(new RateStarListener(this,3));
        star5.setOnClickListener(new RateStarListener(this,4));

        laterButton.setOnClickListener(new RateStarListener(this,5));
        submitButton.setOnClickListener(new RateStarListener(this,6));
    }
}
