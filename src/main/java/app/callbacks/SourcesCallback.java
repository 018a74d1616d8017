package app.callbacks;

import java.util.ArrayList;

/**
 * Receives the sources a page parser found, or the failure.
 */
public interface SourcesCallback {

    void showError();

    void deliverSources(ArrayList sources, boolean multiple);
}
