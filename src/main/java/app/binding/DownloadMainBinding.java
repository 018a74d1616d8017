/*
 * Inflates the download fragment's layout without attaching it to the parent, then looks up each
 * view by id once through the helper's findViewById and casts it to its widget type. The
 * constructor works on any root view that holds these ids. A view whose type differs from its cast
 * throws ClassCastException here rather than later, when it is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.qvsoft.videodownloader.R;

import util.FileSaver;

/**
 * Views of the download screen. The countdown overlay and its text are reached under two names
 * each (countdownLayout / timerLayout, countdownText / timerText).
 */
public final class DownloadMainBinding {
    public final View rootView;
    public final EditText linkInput;
    public final Switch rewardToggle;
    public final SearchView searchView;
    public final RecyclerView storiesRecycler;
    public final ProgressBar loadingView;
    public final WebView webView;
    public final LinearLayout countdownLayout;
    public final LinearLayout timerLayout;
    public final TextView countdownText;
    public final TextView timerText;

    public DownloadMainBinding(View rootView) {
        this.rootView = rootView;
        this.linkInput = (EditText) FileSaver.findViewById(rootView, R.id.et_link);
        this.rewardToggle = (Switch) FileSaver.findViewById(rootView, R.id.switch_reward);
        this.searchView = (SearchView) FileSaver.findViewById(rootView, R.id.search_view);
        this.storiesRecycler = (RecyclerView) FileSaver.findViewById(rootView, R.id.stories_recycler);
        this.loadingView = (ProgressBar) FileSaver.findViewById(rootView, R.id.loading_view);
        this.webView = (WebView) FileSaver.findViewById(rootView, R.id.web_view);
        this.countdownLayout = (LinearLayout) FileSaver.findViewById(rootView, R.id.countdown_layout);
        // The alias points at the same object, so hiding or showing through either name affects
        // the one overlay.
        this.timerLayout = this.countdownLayout;
        this.countdownText = (TextView) FileSaver.findViewById(rootView, R.id.countdown_text);
        this.timerText = this.countdownText;
    }

    public static DownloadMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, adding the root to the parent is left to the caller, while the
        // parent still supplies the layout parameters.
        return new DownloadMainBinding(inflater.inflate(R.layout.fragment_download_main, parent, false));
    }
}
