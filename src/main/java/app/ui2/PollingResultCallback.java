package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.webkit.ValueCallback;

import org.json.JSONArray;
import org.json.JSONException;

import bypass.CloudBypassPollingTask;
import downloads.FileSaver;

/**
 * The result of a download-link poll (mode 0: TikTokDownloadWebview, mode 1: a cloud-bypass
 * screen). The first link saves the video and closes the screen; a closing screen stops the poll.
 */
public final class PollingResultCallback implements ValueCallback<String> {
    public final Object task;
    public final Handler handler;
    public final int mode;

    public PollingResultCallback(Object task, Handler handler, int mode) {
        this.task = task;
        this.handler = handler;
        this.mode = mode;
    }

    /** A script's result comes as a JSON literal: "\"https://...\"" gives https://..., null "null". */
    public static String unquote(String value) {
        try {
            return new JSONArray("[" + value + "]").getString(0);
        } catch (JSONException e) {
            return value;
        }
    }

    @Override
    public void onReceiveValue(String value) {
        Activity host = mode == 0 ? ((WebViewPollingTask) task).client.host : ((CloudBypassPollingTask) task).client.host;
        String link = unquote(value);
        if (host.isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            return;
        }
        if (link == null || !link.contains("http")) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        FileSaver.downloadFile(host, link, "Tiktok_video_" + System.currentTimeMillis(), ".mp4");
        host.finish();
    }
}
