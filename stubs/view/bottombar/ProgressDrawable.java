// Stand-in for a circular progress drawable whose ring state is animated from outside (the library's own methods are not public).
package view.bottombar;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class ProgressDrawable extends CircularProgressDrawable {

    public ProgressDrawable(Context context) {
        super(context);
    }

    public void updateState(float fraction, ProgressState state) {
        state.fraction = fraction;
    }

    public void applyState(float fraction, ProgressState state, boolean done) {
        state.fraction = fraction;
        state.done = done;
        setProgressRotation(fraction);
    }
}
