/*
 * Builds the main screen in onCreate: ad unit IDs and the interstitial manager first, then the
 * one-page pager with DownloadMainFragment, the bottom bar, the More rows and subscription button,
 * the banner, billingClient and last the storage permission check. Click and dialog listeners are
 * created with a mode, and the static handlers at the end are listed in the same order as
 * MainActivityClickListener modes 0 to 8 and MainActivityDialogListener modes 0 to 3. RateUsDialog
 * reports stars back through onRated.
 */
package com.qvsoft.videodownloader.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.fragments.DownloadMainFragment;

import java.util.Arrays;

import Kpttfg1.SkuDetails;
import Kpttfg1.auXde_2;
import app.ads.AdManager;
import app.ads.InterstitialAdManager;
import app.ads.RateUsDialog;
import app.binding.MainActivityBinding;
import app.ui2.FragmentListPagerAdapter;
import app.ui2.MainActivityClickListener;
import app.ui2.MainActivityDialogListener;
import app.ui2.RateUsListener;
import app.ui2.ResponseCallback;
import base.BaseActivity;
import utils.AppUtils;

/**
 * The main screen: the download page in a pager, the bottom bar (Home, Gallery, More), the More
 * panel with six rows, the subscription button and the banner slot.
 */
public class MainActivity extends BaseActivity implements RateUsListener {
    /**
     * Identifies this screen's storage request when its result comes back in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_STORAGE = 21;
    /**
     * Both are requested together, but only index 0, the read permission, is checked for grant and
     * rationale.
     */
    static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public MainActivityBinding binding;
    public auXde_2 billingClient;
    public FragmentListPagerAdapter pagerAdapter;
    public View bottomMenu;
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        // Loaded first, so the interstitial manager is initialised with the ID just read.
        AdManager.loadAdUnitIds(this);
        InterstitialAdManager.getInstance().init(this, AdManager.interstitialUnitId);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // The pager holds a single page, the download page, with its Home title.
        pagerAdapter.fragments.add(new DownloadMainFragment());
        pagerAdapter.tabTitles.add(getString(R.string.tab_home));
        binding.viewPager.setAdapter(pagerAdapter);

        bottomMenu = findViewById(R.id.bottomMenu);
        // The bar's index drives onTabSelected: 0 Home, 1 Gallery, 2 More.
        binding.bottomNavBar.setOnItemSelectedListener(this::onTabSelected);
        // Modes 0 to 5 follow the More rows; 6 is the subscription button, and 7 and 8 are the
        // exit dialog's buttons.
        binding.layoutFeedback.setOnClickListener(new MainActivityClickListener(this, 0));
        binding.layoutMoreApp.setOnClickListener(new MainActivityClickListener(this, 1));
        binding.layoutPrivacy.setOnClickListener(new MainActivityClickListener(this, 2));
        binding.layoutRate.setOnClickListener(new MainActivityClickListener(this, 3));
        binding.layoutRemoveAds.setOnClickListener(new MainActivityClickListener(this, 4));
        binding.layoutShare.setOnClickListener(new MainActivityClickListener(this, 5));
        binding.subscriptionFab.setOnClickListener(new MainActivityClickListener(this, 6));

        AdManager.loadBannerAd(this, (ViewGroup) findViewById(R.id.banner_container));

        // ResponseCallback reads billingClient, so it is set before the connection starts.
        billingClient = new auXde_2(this);
        billingClient.startConnection(new ResponseCallback(this, 1));

        checkStoragePermission();
    }

    /**
     * Index 1 opens the gallery and snaps the bar back to Home, then continues as index 0 so the
     * pager stays visible; index 2 swaps the pager for the More panel; any other index shows the
     * pager. E.g. tapping Gallery leaves Home highlighted with the pager showing.
     */
    public void onTabSelected(int index) {
        if (index == 1) {
            openGallery();
            binding.bottomNavBar.setItemActiveIndex(0);
            index = 0;
        }
        bottomMenu.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(index == 2 ? View.GONE : View.VISIBLE);
    }

    // With the gallery lock on, the device credential is asked for first.
    void openGallery() {
        // Both conditions are needed: with the lock on but a device that cannot authenticate, the
        // gallery opens without a prompt.
        if (AppUtils.authEnabled && AppUtils.canAuthenticate(this)) {
            new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
                // Only success opens the gallery; a failed or cancelled prompt leaves the user on
                // this screen.
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                }
            }).authenticate(new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.tab_gallery))
                    .setNegativeButtonText(getString(R.string.cancel)).build());
        } else {
            startActivity(new Intent(this, GalleryActivity.class));
        }
    }

    // The subscription screen lists each of the app's products that billing answers, with its price.
    public void loadAllSubscribePackage() {
        // Each answer rebuilds SubscriptionActivity.packages: cleared, then one formatted
        // title-and-price row per product billing returns, in that order; products it does not
        // return get no row.
        billingClient.querySkuDetailsAsync(Arrays.asList(getResources().getStringArray(R.array.subscription_products)), (result, products) -> {
            SubscriptionActivity.packages.clear();
            for (SkuDetails product : products) {
                SubscriptionActivity.packages.add(getString(R.string.subscription_row, product.getTitle(), product.getPrice()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the More panel open, back returns to Home instead of asking to exit.
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            binding.bottomNavBar.setItemActiveIndex(0);
            onTabSelected(0);
            return;
        }
        // A new dialog is built on each back press that gets here and kept in exitDialog, which
        // the exit and cancel handlers dismiss.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.btnExit).setOnClickListener(new MainActivityClickListener(this, 7));
        exitDialog.findViewById(R.id.btnCancel).setOnClickListener(new MainActivityClickListener(this, 8));
        exitDialog.show();
    }

    @Override
    public void onRated(int rating) {
        // 4 or 5 stars open the store page; 1 to 3 open a feedback email instead.
        if (rating >= 4) {
            openLink("https://play.google.com/store/apps/details?id=" + getPackageName());
        } else {
            sendFeedback();
        }
    }

    void checkStoragePermission() {
        // From Android 13 on the app asks for no storage permission (the manifest's maxSdkVersion).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
                || ContextCompat.checkSelfPermission(this, STORAGE_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The rationale flag is true after a plain denial, so a second attempt explains first, and
        // Allow then requests again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, STORAGE_PERMISSIONS[0])) {
            new AlertDialog.Builder(this).setMessage(R.string.storage_rationale)
                    .setPositiveButton(R.string.allow, new MainActivityDialogListener(this, 0))
                    .setNegativeButton(R.string.cancel, new MainActivityDialogListener(this, 1)).show();
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows the settings dialog only for this request when read was denied and no rationale is
        // offered any more; an empty result, as from a cancelled request, counts as denied. E.g. a
        // denial with "don't ask again" lands here, while a first plain denial does not, as the
        // rationale is still offered.
        if (requestCode == REQUEST_STORAGE && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, STORAGE_PERMISSIONS[0])) {
            new AlertDialog.Builder(this).setMessage(R.string.storage_denied)
                    .setPositiveButton(R.string.open_settings, new MainActivityDialogListener(this, 2))
                    .setNegativeButton(R.string.cancel, new MainActivityDialogListener(this, 3)).show();
        }
    }

    void sendFeedback() {
        // ACTION_SENDTO with a mailto: address lets only mail apps answer; the subject is the app
        // name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startSafely(intent);
    }

    void openLink(String url) {
        startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Intents meant for other apps go through here, so a device with no app to handle them gets a
     * message instead of a crash.
     */
    void startSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppUtils.showMessage(this, getString(R.string.no_app_found));
        }
    }

    void openSubscription() {
        startActivityForResult(new Intent(this, SubscriptionActivity.class), SubscriptionActivity.REQUEST_CODE);
    }

    // Feedback row
    public static void onFeedbackClick(MainActivity activity, View view) {
        activity.sendFeedback();
    }

    // More apps row
    public static void onMoreAppsClick(MainActivity activity, View view) {
        activity.openLink(activity.getString(R.string.more_apps_url));
    }

    // Privacy row
    public static void onPrivacyClick(MainActivity activity, View view) {
        activity.openLink(activity.getString(R.string.privacy_policy_url));
    }

    // Rate row
    public static void onRateClick(MainActivity activity, View view) {
        RateUsDialog dialog = new RateUsDialog(activity);
        // Set before show, so the stars submitted reach onRated.
        dialog.listener = activity;
        dialog.show();
    }

    // Remove-ads row
    public static void onRemoveAdsClick(MainActivity activity, View view) {
        activity.openSubscription();
    }

    // Share row
    public static void onShareClick(MainActivity activity, View view) {
        // Plain-text share of the promo string plus the store link built from this package's name,
        // offered through a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startSafely(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
    }

    // Subscription button
    public static void onSubscriptionClick(MainActivity activity, View view) {
        activity.openSubscription();
    }

    // Exit dialog: exit
    public static void onExitConfirmClick(MainActivity activity, View view) {
        // Dismissed before finish, so the dialog's window is not left attached to a finished
        // activity.
        activity.exitDialog.dismiss();
        activity.finish();
    }

    // Exit dialog: cancel
    public static void onExitCancelClick(MainActivity activity, View view) {
        activity.exitDialog.dismiss();
    }

    // Storage rationale: allow
    public static void onStorageRationaleAllowClick(MainActivity activity, DialogInterface dialog, int which) {
        // Asks for both permissions again; the AlertDialog closes itself after the button.
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
    }

    // Storage rationale: cancel
    public static void onStorageRationaleCancelClick(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Storage denied: open the app's settings
    public static void onStorageDeniedSettingsClick(MainActivity activity, DialogInterface dialog, int which) {
        // Opens this app's page in the system settings, where storage access can be granted by
        // hand.
        activity.startSafely(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    // Storage denied: cancel
    public static void onStorageDeniedCancelClick(MainActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
