/*
 * Passes a request's text answer or error on to a SourceParser built with the stored mode. The
 * static context of DownloadVideosMain is set on each call before choice(null) runs, so that call
 * sees this callback's context.
 */
package app.dialog.listeners;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.qvsoft.videodownloader.webservices.DownloadVideosMain;

import app.network.ResponseListener;
import app.telmevia.SourceParser;

/**
 * Reads the answer of a link check with the given parser mode and offers the sources found.
 */
public final class ResultCallback implements ResponseListener {
    public final Context context;
    public final int mode;

    public ResultCallback(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void parseResponse(String response) {
        DownloadVideosMain.context = context;
        new SourceParser(DownloadVideosMain.choice(null), mode).parseResponse(response);
    }

    @Override
    public void onError(ANError error) {
        DownloadVideosMain.context = context;
        new SourceParser(DownloadVideosMain.choice(null), mode).onError(error);
    }
}
