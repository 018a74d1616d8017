package app.ui2;

/**
 * Receives the number of stars (1 to 5) that the user submits in RateUsDialog.
 */
public interface RateUsListener {
    void onRated(int rating);
}
