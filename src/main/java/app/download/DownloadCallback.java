package app.download;

import java.util.ArrayList;

import app.media.VideoSource;

/**
 * Receives one source, or the whole list, to offer for download.
 */
public interface DownloadCallback {

    void onSource(VideoSource source);

    void onSources(ArrayList sources);
}
