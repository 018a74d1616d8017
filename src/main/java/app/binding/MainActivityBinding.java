/*
 * Inflates the activity_main layout and collects a bottom navigation bar, six RelativeLayout
 * buttons, an extended floating action button and a ViewPager under a RelativeLayout root. inflate
 * walks a fixed chain of id lookups, recording each id before looking it up. It builds the binding
 * only when all seventeen views are found; otherwise it throws an exception naming the first
 * absent one. Eight looked-up views (the slider, a linear layout and six image views) must exist
 * but are not kept, so inflate checks more of the layout than the binding exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.qvsoft.videodownloader.R;
import com.smarteist.autoimageslider.SliderView;

import me.ibrahimsn.lib.SmoothBottomBar;

import util.FileSaver;

/**
 * The RelativeLayout root is stored as rootLayout, and the nine other fields hold the child views
 * that inflate found.
 */
public final class MainActivityBinding {
    public final RelativeLayout rootLayout;
    public final SmoothBottomBar bottomNavBar;
    public final RelativeLayout layoutFeedback;
    public final RelativeLayout layoutMoreApp;
    public final RelativeLayout layoutPrivacy;
    public final RelativeLayout layoutRate;
    public final RelativeLayout layoutRemoveAds;
    public final RelativeLayout layoutShare;
    public final ExtendedFloatingActionButton subscriptionFab;
    public final ViewPager viewPager;

    /**
     * Copies its ten arguments into the matching fields without checks. inflate passes only
     * non-null views, but a direct caller could pass null.
     */
    public MainActivityBinding(
            RelativeLayout rootView,
            SmoothBottomBar bottomNavBar,
            RelativeLayout layoutFeedback,
            RelativeLayout layoutMoreApp,
            RelativeLayout layoutPrivacy,
            RelativeLayout layoutRate,
            RelativeLayout layoutRemoveAds,
            RelativeLayout layoutShare,
            ExtendedFloatingActionButton subscriptionFab,
            ViewPager viewPager
    ) {
        this.rootLayout = rootView;
        this.bottomNavBar = bottomNavBar;
        this.layoutFeedback = layoutFeedback;
        this.layoutMoreApp = layoutMoreApp;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutRate = layoutRate;
        this.layoutRemoveAds = layoutRemoveAds;
        this.layoutShare = layoutShare;
        this.subscriptionFab = subscriptionFab;
        this.viewPager = viewPager;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // The tree is inflated without a parent and not attached, so the caller must still add
        // rootLayout to the window. The root's layout params are not resolved against any
        // container here.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        // Holds the id being looked up, so the error names the first missing view
        int missingId = R.id.banner_container;
        // The slider is looked up only to confirm it exists with the expected class. A view with
        // this id but a different class makes the cast throw ClassCastException rather than
        // reaching the missing-view message.
        SliderView bannerContainer = (SliderView) FileSaver.findViewById(rootView, R.id.banner_container);
        if (bannerContainer != null) {
            missingId = R.id.bottomMenu;
            // bottomMenu is another presence check whose result is not passed to the constructor.
            LinearLayout bottomMenu = (LinearLayout) FileSaver.findViewById(rootView, R.id.bottomMenu);
            if (bottomMenu != null) {
                missingId = R.id.bottomNavBar;
                // SmoothBottomBar comes from a third-party library, so the layout must declare
                // that class under this id for the cast to pass.
                SmoothBottomBar bottomNavBar = (SmoothBottomBar) FileSaver.findViewById(rootView, R.id.bottomNavBar);
                if (bottomNavBar != null) {
                    missingId = R.id.btnFeedback;
                    // The RelativeLayout buttons are checked in the order feedback, more-app,
                    // privacy, rate, remove-ads, share, which decides which id is reported when
                    // several are missing.
                    RelativeLayout layoutFeedback = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnFeedback);
                    if (layoutFeedback != null) {
                        missingId = R.id.btnMoreApp;
                        RelativeLayout layoutMoreApp = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnMoreApp);
                        if (layoutMoreApp != null) {
                            missingId = R.id.btnPrivacy;
                            RelativeLayout layoutPrivacy = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnPrivacy);
                            if (layoutPrivacy != null) {
                                missingId = R.id.btnRate;
                                RelativeLayout layoutRate = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnRate);
                                if (layoutRate != null) {
                                    missingId = R.id.btnRemoveAds;
                                    RelativeLayout layoutRemoveAds = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnRemoveAds);
                                    if (layoutRemoveAds != null) {
                                        missingId = R.id.btnShare;
                                        RelativeLayout layoutShare = (RelativeLayout) FileSaver.findViewById(rootView, R.id.btnShare);
                                        if (layoutShare != null) {
                                            missingId = R.id.imageView11;
                                            // These six image-view lookups only confirm that each
                                            // id exists as an ImageView. None of them ends up in
                                            // the binding, yet removing one from the layout makes
                                            // inflate throw.
                                            ImageView imageView11 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView11);
                                            if (imageView11 != null) {
                                                missingId = R.id.imageView4;
                                                ImageView imageView4 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView4);
                                                if (imageView4 != null) {
                                                    missingId = R.id.imageView41;
                                                    ImageView imageView41 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView41);
                                                    if (imageView41 != null) {
                                                        missingId = R.id.imageView412;
                                                        ImageView imageView412 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView412);
                                                        if (imageView412 != null) {
                                                            missingId = R.id.imageView4121;
                                                            ImageView imageView4121 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView4121);
                                                            if (imageView4121 != null) {
                                                                missingId = R.id.imageView41211;
                                                                ImageView imageView41211 = (ImageView) FileSaver.findViewById(rootView, R.id.imageView41211);
                                                                if (imageView41211 != null) {
                                                                    missingId = R.id.subscription_fab;
                                                                    // This view must be an ExtendedFloatingActionButton;
                                                                    // a plain FloatingActionButton under this id fails
                                                                    // the cast.
                                                                    ExtendedFloatingActionButton subscriptionFab = (ExtendedFloatingActionButton) FileSaver.findViewById(rootView, R.id.subscription_fab);
                                                                    if (subscriptionFab != null) {
                                                                        missingId = R.id.viewpager;
                                                                        ViewPager viewPager = (ViewPager) FileSaver.findViewById(rootView, R.id.viewpager);
                                                                        if (viewPager != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // views. The root must be a RelativeLayout or this
                                                                            // cast throws.
                                                                            return new MainActivityBinding(
                                                                                    (RelativeLayout) rootView,
                                                                                    bottomNavBar,
                                                                                    layoutFeedback,
                                                                                    layoutMoreApp,
                                                                                    layoutPrivacy,
                                                                                    layoutRate,
                                                                                    layoutRemoveAds,
                                                                                    layoutShare,
                                                                                    subscriptionFab,
                                                                                    viewPager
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
                        }
                    }
                }
            }
        }

        // Any null lookup falls out of the nested ifs to here with missingId still holding that
        // lookup's id. For example, if imageView412 is missing, the first twelve lookups succeed
        // and missingId is imageView412, which getResourceName expands into the full resource name
        // in the message. The exception is a NullPointerException even though no null was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
