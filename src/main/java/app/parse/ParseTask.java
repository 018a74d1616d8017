package app.parse;

import app.listener.ParseListener;
import app.model.VideoRequest;

/**
 * A video request and the listener waiting for it to be parsed.
 */
public final class ParseTask {
    public final ParseListener listener;
    public final VideoRequest request;

    public ParseTask(ParseListener listener, VideoRequest request) {
        this.listener = listener;
        this.request = request;
    }
}
