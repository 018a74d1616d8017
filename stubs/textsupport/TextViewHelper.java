package textsupport;

import android.widget.TextView;

/**
 * Stand-in for emoji2's TextView helper (library not served): keeps the view it serves.
 */
public final class TextViewHelper {

    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
