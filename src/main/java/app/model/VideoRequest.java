package app.model;

import app.callbacks.SourcesCallback;

/**
 * A request for a video's tracks and the callback their sources go to.
 */
public class VideoRequest {
    public SourcesCallback callback;

    public VideoRequest(SourcesCallback callback) {
        this.callback = callback;
    }
}
