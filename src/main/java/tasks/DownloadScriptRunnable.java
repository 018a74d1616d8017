/*
 * Each run creates a fresh ScriptResultCallback over the same videos and photos lists and the same
 * started flag. Results from every pass therefore collect in state that the caller owns.
 */
package tasks;

import android.os.Handler;

import app.ui.ScriptResultCallback;

import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Every 2 s reads the links of the helper page, each wrapped in "@_@", into ScriptResultCallback.
 * The loop ends when that callback clears the handler.
 */
public final class DownloadScriptRunnable implements Runnable {

    static final String COLLECT_JS = "(function(){var s='';var a=document.getElementsByTagName('a');"
            + "for(var i=0;i<a.length;i++){if(a[i].href){s+='@_@'+a[i].href+'@_@';}}return s;})();";

    public final DownloadMainFragment fragment;
    public final Handler handler;
    public final ArrayList videos;
    public final ArrayList photos;
    public final Ref.BooleanRef started;

    public DownloadScriptRunnable(DownloadMainFragment fragment, Handler handler, ArrayList videos, ArrayList photos, Ref.BooleanRef started) {
        this.fragment = fragment;
        this.handler = handler;
        this.videos = videos;
        this.photos = photos;
        this.started = started;
    }

    @Override
    public void run() {
        fragment.getBinding().webView.evaluateJavascript(COLLECT_JS, new ScriptResultCallback(fragment, videos, photos, started, handler));
        // The repost is scheduled before the script result arrives, so a slow page can have
        // several evaluations in flight.
        handler.postDelayed(this, 2000);
    }
}
