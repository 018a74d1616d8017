/*
 * Holds direct references to a content container, three check boxes, two image buttons and a
 * SpinKit loading view, all supplied by the caller and copied into public final fields.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;

public final class LoaderLayoutBinding {
    public final LinearLayout layoutContent;
    public final CheckBox checkBoxOne;
    public final CheckBox checkBoxTwo;
    public final CheckBox checkBoxThree;
    public final ImageButton buttonFirst;
    public final SpinKitView loadingView;
    public final ImageButton buttonSecond;

    /**
     * Performs no lookup or null check, so each field is exactly the reference the caller passed,
     * null included.
     */
    public LoaderLayoutBinding(
            ConstraintLayout rootView,
            LinearLayout layoutContent,
            CheckBox checkBoxOne,
            CheckBox checkBoxTwo,
            CheckBox checkBoxThree,
            ImageButton buttonFirst,
            SpinKitView loadingView,
            ImageButton buttonSecond
    ) {
        this.layoutContent = layoutContent;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.buttonFirst = buttonFirst;
        this.loadingView = loadingView;
        this.buttonSecond = buttonSecond;
    }
}
