/*
 * Declares one no-argument callback, onAdClosed, that implementers supply.
 */
package app.ads;

public interface AdClosedListener {
    void onAdClosed();
}
