package app.ui;

import android.os.Handler;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import util.TaskCallback;

/**
 * Reads the src of every image, video and source element of the post page shown in the
 * fragment's webview and hands them, each wrapped in "@_@", to HtmlLinkCallback.
 */
public final class PeriodicProbeTask implements Runnable {

    static final String PROBE_JS = "(function(){var s='';var e=document.querySelectorAll('img,video,source');"
            + "for(var i=0;i<e.length;i++){if(e[i].src){s+='@_@'+e[i].src+'@_@';}}return s;})();";

    public final DownloadMainFragment fragment;
    public final TaskCallback photos;
    public final TaskCallback videos;
    public final boolean[] started;
    public final Handler handler;
    public final int mode;

    public PeriodicProbeTask(DownloadMainFragment fragment, TaskCallback photos, TaskCallback videos, boolean[] started, Handler handler, int mode) {
        this.fragment = fragment;
        this.photos = photos;
        this.videos = videos;
        this.started = started;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
        fragment.getBinding().webView.evaluateJavascript(PROBE_JS, new HtmlLinkCallback(photos, videos, started, fragment, handler, mode));
    }
}
