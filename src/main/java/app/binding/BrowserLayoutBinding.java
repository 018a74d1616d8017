/*
 * Groups references to the views of one screen into a single immutable object: a ConstraintLayout
 * root, check boxes, a text field, several linear and relative containers, progress bars, four
 * recycler lists, two search views, text views and a WebView. It has no lookup step of its own.
 * The caller must find every view first and pass them all to the constructor, which copies each
 * argument into the matching public final field. Code that holds the binding then reaches a view
 * through a field instead of searching the hierarchy again.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

/**
 * All fields are public and final, so the set of views cannot be swapped after construction. The
 * views themselves stay mutable and keep whatever state the UI gives them.
 */
public final class BrowserLayoutBinding {
    /**
     * Receives the constructor's rootView argument; it is the only field whose name differs from
     * its parameter.
     */
    public final ConstraintLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final CheckBox checkBoxOne;
    public final CheckBox checkBoxTwo;
    public final CheckBox checkBoxThree;
    public final EditText urlInput;
    public final FrameLayout frameContainer;
    public final ImageView imageIcon;
    public final RelativeLayout layoutSearch;
    public final RelativeLayout layoutTop;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutTabs;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutList;
    public final LinearLayout layoutFooter;
    public final LinearLayout layoutMenu;
    public final LinearLayout layoutExtra;
    public final LinearLayout layoutButtons;
    public final LinearLayout layoutStatus;
    public final LinearLayout layoutRow;
    public final LinearLayout layoutHeader;
    public final RelativeLayout layoutEmpty;
    public final ProgressBar progressMain;
    public final ProgressBar progressSecondary;
    public final RecyclerView listPrimary;
    public final RecyclerView listSecondary;
    public final RecyclerView listTertiary;
    public final RecyclerView listHistory;
    public final RelativeLayout layoutOverlay;
    /**
     * Both search fields use MaterialSearchView from a third-party library, so code that reads
     * them depends on that library's API rather than on a platform widget.
     */
    public final MaterialSearchView searchPrimary;
    public final MaterialSearchView searchSecondary;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textStatus;
    public final TextView textCounter;
    public final TextView textLabel;
    public final RelativeLayout layoutFooterBar;
    public final WebView webView;

    /**
     * Takes 38 views in a fixed positional order matching the field list. Several neighbouring
     * parameters share a type, such as eleven LinearLayouts in a row and four RecyclerViews, so
     * swapping two arguments compiles without error and silently binds the wrong view.
     */
    public BrowserLayoutBinding(
            ConstraintLayout rootView,
            RelativeLayout headerLayout,
            CheckBox checkBoxOne,
            CheckBox checkBoxTwo,
            CheckBox checkBoxThree,
            EditText urlInput,
            FrameLayout frameContainer,
            ImageView imageIcon,
            RelativeLayout layoutSearch,
            RelativeLayout layoutTop,
            LinearLayout layoutActions,
            LinearLayout layoutTabs,
            LinearLayout layoutBottom,
            LinearLayout layoutList,
            LinearLayout layoutFooter,
            LinearLayout layoutMenu,
            LinearLayout layoutExtra,
            LinearLayout layoutButtons,
            LinearLayout layoutStatus,
            LinearLayout layoutRow,
            LinearLayout layoutHeader,
            RelativeLayout layoutEmpty,
            ProgressBar progressMain,
            ProgressBar progressSecondary,
            RecyclerView listPrimary,
            RecyclerView listSecondary,
            RecyclerView listTertiary,
            RecyclerView listHistory,
            RelativeLayout layoutOverlay,
            MaterialSearchView searchPrimary,
            MaterialSearchView searchSecondary,
            TextView textTitle,
            TextView textSubtitle,
            TextView textStatus,
            TextView textCounter,
            TextView textLabel,
            RelativeLayout layoutFooterBar,
            WebView webView
    ) {
        // No argument is checked, so a null passed here stays null in its field and fails only
        // when that field is first used.
        this.rootLayout = rootView;
        this.headerLayout = headerLayout;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.urlInput = urlInput;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.layoutSearch = layoutSearch;
        this.layoutTop = layoutTop;
        this.layoutActions = layoutActions;
        this.layoutTabs = layoutTabs;
        this.layoutBottom = layoutBottom;
        this.layoutList = layoutList;
        this.layoutFooter = layoutFooter;
        this.layoutMenu = layoutMenu;
        this.layoutExtra = layoutExtra;
        this.layoutButtons = layoutButtons;
        this.layoutStatus = layoutStatus;
        this.layoutRow = layoutRow;
        this.layoutHeader = layoutHeader;
        this.layoutEmpty = layoutEmpty;
        this.progressMain = progressMain;
        this.progressSecondary = progressSecondary;
        this.listPrimary = listPrimary;
        this.listSecondary = listSecondary;
        this.listTertiary = listTertiary;
        this.listHistory = listHistory;
        this.layoutOverlay = layoutOverlay;
        this.searchPrimary = searchPrimary;
        this.searchSecondary = searchSecondary;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textStatus = textStatus;
        this.textCounter = textCounter;
        this.textLabel = textLabel;
        this.layoutFooterBar = layoutFooterBar;
        this.webView = webView;
    }
}
