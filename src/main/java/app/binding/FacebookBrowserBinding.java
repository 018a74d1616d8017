/*
 * Binds the views of the activity_facebook_private_webview layout, so an activity can inflate it
 * once and then reach its buttons, text views, status-bar view and WebView through final fields.
 * The static inflate method builds the view tree without a parent and looks up each required id in
 * a fixed order. It returns a binding only when every lookup yields a view; otherwise it throws,
 * naming the first missing id. A second constructor fills the same fields from a different set of
 * widget types, which compiles because most fields are declared with broad types such as View and
 * ViewGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qvsoft.videodownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

import util.FileSaver;

/**
 * The concrete class each field holds depends on which constructor built the binding, so code that
 * casts a field back to a specific class must know its origin. For example, webViewFacebook is a
 * WebView after inflate but a RecyclerView after the second constructor.
 */
public final class FacebookBrowserBinding {
    public final ViewGroup rootView;
    public final LinearLayout layoutBack;
    public final ImageView buttonClose;
    public final ImageView buttonHome;
    public final LinearLayout buttonNext;
    public final View buttonPaste;
    public final View buttonLogout;
    public final View layoutLinkWeb;
    public final TextView textLinkWeb;
    public final TextView textClipboard;
    public final View statusBarView;
    public final ViewGroup webViewFacebook;

    /**
     * Used by inflate. The root and the link-web layout arrive as RelativeLayout, the paste and
     * logout buttons as ImageView and the web content as WebView, and each is stored under its
     * wider field type.
     */
    public FacebookBrowserBinding(
            RelativeLayout rootView,
            LinearLayout layoutBack,
            ImageView buttonClose,
            ImageView buttonHome,
            LinearLayout buttonNext,
            ImageView buttonPaste,
            ImageView buttonLogout,
            RelativeLayout layoutLinkWeb,
            TextView textLinkWeb,
            TextView textClipboard,
            View statusBarView,
            WebView webViewFacebook
    ) {
        this.rootView = rootView;
        this.layoutBack = layoutBack;
        this.buttonClose = buttonClose;
        this.buttonHome = buttonHome;
        this.buttonNext = buttonNext;
        this.buttonPaste = buttonPaste;
        this.buttonLogout = buttonLogout;
        this.layoutLinkWeb = layoutLinkWeb;
        this.textLinkWeb = textLinkWeb;
        this.textClipboard = textClipboard;
        this.statusBarView = statusBarView;
        this.webViewFacebook = webViewFacebook;
    }

    public static FacebookBrowserBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false gives an unattached tree, so the caller
        // still has to put rootView on screen, for instance through setContentView.
        View rootView = inflater.inflate(R.layout.activity_facebook_private_webview, null, false);
        // Holds the id being looked up, so the error names the first missing view
        int missingId = R.id.btnBackBrowse;
        // Each lookup runs only after the previous one succeeded; the first null result skips
        // every later lookup and falls through to the throw. A view of the wrong class fails its
        // cast with a ClassCastException instead of the missing-view error.
        LinearLayout layoutBack = (LinearLayout) FileSaver.findViewById(rootView, R.id.btnBackBrowse);
        if (layoutBack != null) {
            missingId = R.id.btnCloseBrowse;
            ImageView buttonClose = (ImageView) FileSaver.findViewById(rootView, R.id.btnCloseBrowse);
            if (buttonClose != null) {
                missingId = R.id.btnHomeBrowse;
                ImageView buttonHome = (ImageView) FileSaver.findViewById(rootView, R.id.btnHomeBrowse);
                if (buttonHome != null) {
                    missingId = R.id.btnNextBrowse;
                    LinearLayout buttonNext = (LinearLayout) FileSaver.findViewById(rootView, R.id.btnNextBrowse);
                    if (buttonNext != null) {
                        missingId = R.id.btnPasteUrl;
                        ImageView buttonPaste = (ImageView) FileSaver.findViewById(rootView, R.id.btnPasteUrl);
                        if (buttonPaste != null) {
                            missingId = R.id.btnlogoutfb;
                            ImageView buttonLogout = (ImageView) FileSaver.findViewById(rootView, R.id.btnlogoutfb);
                            if (buttonLogout != null) {
                                missingId = R.id.llLinkWeb;
                                RelativeLayout layoutLinkWeb = (RelativeLayout) FileSaver.findViewById(rootView, R.id.llLinkWeb);
                                if (layoutLinkWeb != null) {
                                    missingId = R.id.rlBottom;
                                    // rlBottom must exist for inflate to succeed, but the binding
                                    // has no field for it, so callers cannot reach it through this
                                    // object.
                                    RelativeLayout rlBottom = (RelativeLayout) FileSaver.findViewById(rootView, R.id.rlBottom);
                                    if (rlBottom != null) {
                                        missingId = R.id.txtLinkWeb;
                                        TextView textLinkWeb = (TextView) FileSaver.findViewById(rootView, R.id.txtLinkWeb);
                                        if (textLinkWeb != null) {
                                            missingId = R.id.txtNumberClipboard;
                                            TextView textClipboard = (TextView) FileSaver.findViewById(rootView, R.id.txtNumberClipboard);
                                            if (textClipboard != null) {
                                                missingId = R.id.view_status_bar;
                                                View statusView = FileSaver.findViewById(rootView, R.id.view_status_bar);
                                                if (statusView != null) {
                                                    missingId = R.id.webViewFacebook;
                                                    WebView webView = (WebView) FileSaver.findViewById(rootView, R.id.webViewFacebook);
                                                    if (webView != null) {
                                                        // The root is cast to RelativeLayout, so the
                                                        // layout's top-level element must be one or this
                                                        // cast throws.
                                                        return new FacebookBrowserBinding(
                                                                (RelativeLayout) rootView,
                                                                layoutBack,
                                                                buttonClose,
                                                                buttonHome,
                                                                buttonNext,
                                                                buttonPaste,
                                                                buttonLogout,
                                                                layoutLinkWeb,
                                                                textLinkWeb,
                                                                textClipboard,
                                                                statusView,
                                                                webView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and because missingId was set just before that
        // lookup, the message names it. For example, if btnHomeBrowse is absent, the first two
        // lookups succeed, missingId is btnHomeBrowse, and getResourceName turns it into the full
        // resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Builds the same binding shape from a ScrollView-rooted set of widgets and does no inflation
     * or lookup. Its parameter order differs from the other constructor, starting with the two
     * text views, so arguments cannot be reused between the two positionally.
     */
    public FacebookBrowserBinding(
            ScrollView rootView,
            TextView textLinkWeb,
            TextView textClipboard,
            ImageView buttonClose,
            CircleImageView layoutLinkWeb,
            LinearLayout layoutBack,
            LinearLayout buttonNext,
            ProgressBar statusBarView,
            TextView buttonPaste,
            TextView buttonLogout,
            RecyclerView webViewFacebook,
            ImageView buttonHome
    ) {
        this.rootView = rootView;
        this.textLinkWeb = textLinkWeb;
        this.textClipboard = textClipboard;
        this.buttonClose = buttonClose;
        this.layoutLinkWeb = layoutLinkWeb;
        this.layoutBack = layoutBack;
        this.buttonNext = buttonNext;
        this.statusBarView = statusBarView;
        this.buttonPaste = buttonPaste;
        this.buttonLogout = buttonLogout;
        this.webViewFacebook = webViewFacebook;
        this.buttonHome = buttonHome;
    }
}
