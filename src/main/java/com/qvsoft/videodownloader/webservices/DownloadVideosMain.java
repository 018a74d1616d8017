/*
 * Starts a page-link download and then lets the user pick a source. startDownload picks a
 * SourceParser mode from the link and calls request, which stores the context, shows a spinner and
 * fetches the page as a string. The parser passes its result to a MultiCallback that wraps Choice.
 * Choice closes the spinner and builds a dialog whose click handling depends on the link's site.
 * The context, loading and dialog fields are static and shared by every call, so a new request
 * replaces the earlier spinner, and the latest context is the one used.
 */
package com.qvsoft.videodownloader.webservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qvsoft.videodownloader.R;

import java.util.ArrayList;

import app.callbacks.SourcesCallback;
import app.dialog.listeners.DailymotionChoiceListener;
import app.dialog.listeners.DailymotionHost;
import app.dialog.listeners.SourceChoiceListener;
import app.download.DownloadCallback;
import app.http.Request;
import app.http.RequestBuilder;
import app.media.VideoSource;
import app.telmevia.MultiCallback;
import app.telmevia.SourceParser;
import app.ui.DownloadClickListener;
import app.ui2.DialogClickHandler;
import dailymotion.DailymotionConfig;
import videolist.VideoLinkList;

/**
 * Downloads a video from a page link: the page is requested, its sources are read by the
 * SourceParser mode the host calls for, and the user picks one to save.
 */
public final class DownloadVideosMain {
    /**
     * Reset on every request. Choice builds its dialog with it and onDownloadError shows its toast
     * with it, so it must be able to show dialogs.
     */
    public static Context context;
    /**
     * initialize fills it only while it is still null, so the first context that arrives decides
     * it.
     */
    public static Context appContext;
    public static Thread downloadThread;
    public static WindowManager windowManager;
    public static View floatingView;
    public static Dialog dialog;
    /**
     * The single spinner shown while a page is fetched. hideLoading dismisses it and clears the
     * field.
     */
    private static Dialog loading;

    public static void initialize() {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * The boolean is not read. bittube is tested first, so a link naming both bittube and facebook
     * gets mode 0. A facebook link gets 1 and any other link gets 11.
     */
    public static void startDownload(Context ctx, String url, boolean b) {
        int mode = url.contains("bittube") ? 0 : url.contains("facebook") ? 1 : 11;
        request(ctx, url, mode);
    }

    public static void request(Context ctx, String url, int mode) {
        context = ctx;
        initialize();
        // Closes the spinner from any earlier request first, so only one spinner is ever tracked.
        hideLoading();
        // Indeterminate spinner with no title or message.
        loading = ProgressDialog.show(ctx, null, null, true);
        // The same link feeds both the fetch and the Choice, so the dialog branches on the page
        // that was actually requested.
        new Request(new RequestBuilder(url)).getAsString(new SourceParser(choice(url), mode));
    }

    /** The callback that shows the sources found for link in the dialog its host calls for. */
    public static SourcesCallback choice(String link) {
        // String.valueOf turns a null link into the text "null", so Choice's contains checks never
        // run on null.
        return new MultiCallback(new Choice(String.valueOf(link)), 0);
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog was already closed, so the next call starts clean.
        loading = null;
    }

    public static void onDownloadError() {
        hideLoading();
        // The toast uses the context of the latest request.
        Toast.makeText(context, R.string.somthing, Toast.LENGTH_SHORT).show();
    }

    private static final class Choice implements DownloadCallback {
        private final String link;

        Choice(String link) {
            this.link = link;
        }

        @Override
        public void onSource(VideoSource source) {
            // A single source goes through the same list dialog as several sources.
            ArrayList sources = new ArrayList();
            sources.add(source);
            onSources(sources);
        }

        @Override
        public void onSources(ArrayList sources) {
            hideLoading();
            // labels and urls stay index-aligned, so item i of the dialog maps to urls.get(i). An
            // empty list gives a dialog with no items.
            String[] labels = new String[sources.size()];
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < labels.length; i++) {
                labels[i] = ((VideoSource) sources.get(i)).label;
                urls.add(((VideoSource) sources.get(i)).url);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The site checks run in order, so a link naming two sites takes the first matching
            // branch. aparat, imdb and linkedin share SourceChoiceListener with codes 0, 1 and 2
            // and receive only the urls.
            if (link.contains("aparat")) {
                builder.setItems(labels, new SourceChoiceListener(urls, 0));
            } else if (link.contains("imdb")) {
                builder.setItems(labels, new SourceChoiceListener(urls, 1));
            } else if (link.contains("linkedin")) {
                builder.setItems(labels, new SourceChoiceListener(urls, 2));
            } else if (link.contains("dailymotion")) {
                // Dailymotion and Facebook get the whole source list, not just the urls.
                builder.setItems(labels, new DailymotionChoiceListener(new DailymotionHost(new DailymotionConfig(context)), sources));
            } else if (link.contains("facebook")) {
                builder.setItems(labels, new DialogClickHandler(new VideoLinkList(sources), 2));
            } else {
                // Other sites get one button per source, and every button saves under the same
                // title. For example, host h gives h_ followed by the milliseconds, and a link
                // without a host gives Video_ followed by the milliseconds.
                String host = Uri.parse(link).getHost();
                String title = (host != null ? host : "Video") + "_" + System.currentTimeMillis();
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                for (Object item : sources) {
                    VideoSource source = (VideoSource) item;
                    Button button = new Button(context);
                    button.setText(source.label);
                    button.setOnClickListener(new DownloadClickListener(source.label, source.url, title, 1));
                    layout.addView(button);
                }
                builder.setView(layout);
            }
            // Kept in a static field so other code can dismiss it. A later call overwrites the
            // reference.
            dialog = builder.show();
        }
    }
}
