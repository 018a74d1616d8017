/*
 * Drives the download screen. Each button in VIEW_IDS gets a FragmentActionClickListener with its
 * array index, and the public static on…Click and handle… methods take the fragment as f so those
 * listener classes can call into it. A download waits for a countdown and its timer unless the
 * reward toggle is on, and only a watched rewarded ad turns that toggle on. Instagram links are
 * normalised by instaLink and jsonUrl and then sent to one of five methods. Results come back
 * through the handle… methods, which close the shared progress dialog. pollHandler holds the
 * web-method timeout and page polls on the main thread, and it is cleared on cancel, on timeout
 * and when the view is destroyed.
 */
package com.qvsoft.videodownloader.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.qvsoft.videodownloader.R;
import com.qvsoft.videodownloader.activities.AllSupportedApps;
import com.qvsoft.videodownloader.activities.GalleryActivity;
import com.qvsoft.videodownloader.activities.InstagramBulkDownloaderSearch;
import com.qvsoft.videodownloader.activities.InstagramLoginActivity;
import com.qvsoft.videodownloader.activities.SubscriptionActivity;
import com.qvsoft.videodownloader.activities.TikTokDownloadWebview;
import com.qvsoft.videodownloader.extraFeatures.TikTokWebview;
import com.qvsoft.videodownloader.facebookstorysaver.FacebookPrivateWebview;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.qvsoft.videodownloader.tiktok_methods.FacebookDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_2;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_3;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_4;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_5;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_6;
import com.qvsoft.videodownloader.tiktok_methods.TikTokDownloadCloudBypassWebview_method_7;

import java.io.IOException;
import java.util.ArrayList;

import adapters.StoryUsersAdapter;
import app.ads.AdManager;
import app.binding.DownloadMainBinding;
import app.dialogs.DialogCallback;
import app.http.Request;
import app.http.RequestBuilder;
import app.ui.AdCallback;
import app.ui.AdClosedListener;
import app.ui.ClearFilterTask;
import app.ui.DialogActionListener;
import app.ui.DialogButtonListener;
import app.ui.DialogClickListener;
import app.ui.DialogConfirmListener;
import app.ui.DownloadClickListener;
import app.ui.DownloadCountDownTimer;
import app.ui.DownloadStartCallback;
import app.ui.FragmentActionClickListener;
import app.ui.FragmentClickListener;
import app.ui.GalleryOpener;
import app.ui.InstagramDownloadTask;
import app.ui.InstagramDownloadTask2;
import app.ui.LinkDispatcher;
import app.ui.LinkWebViewClient;
import app.ui.ResendCountdownTimer;
import app.ui.RewardListener;
import app.ui.StoryFilterReset;
import app.ui.StoryResponseHandler;
import app.ui2.CountdownTimer;
import downloads.FileSaver;
import fbadapters.FbStoryAdapter;
import fbadapters.FilterableAdapter;
import kotlin.jvm.internal.Ref;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import stories.FbStoriesData;
import stories.FbStory;
import util.TaskCallback;
import utils.AppUtils;

/**
 * The download screen: the link box and the buttons that start the app's download flows, the
 * Instagram methods and login, and the Facebook story list.
 */
public class DownloadMainFragment extends Fragment {

    /**
     * This is the page that method 3 loads in the hidden web view, with LinkWebViewClient driving
     * it.
     */
    static final String HELPER_PAGE = "https://igdownloader.com/";
    static final String FB_SITE = "https://www.facebook.com";
    static final String FB_STORIES_URL = "https://www.facebook.com/api/graphql/";
    /**
     * The script starts the first video element on the page, if there is one, and always returns
     * 'ok'. Method 4 runs it three seconds after loading the post.
     */
    static final String PLAY_JS = "(function(){var v=document.querySelector('video');if(v){v.play();}return 'ok';})();";
    /**
     * 60000 ms is the one-minute limit after which a web method gives up with the error toast.
     */
    static final long WEB_METHOD_TIMEOUT = 60000;

    /**
     * The position in this array is the code each button's listener receives, so reordering it
     * changes what every button does. Positions 13 to 20 are the site shortcuts that openSite
     * indexes as position minus 13. btn_gallery is not in the array; it is wired separately.
     */
    static final int[] VIEW_IDS = {R.id.btn_paste, R.id.btn_download, R.id.btn_clear, R.id.btn_supported_apps,
            R.id.switch_reward, R.id.btn_insta_account, R.id.btn_insta_methods, R.id.btn_tiktok, R.id.btn_fb_private,
            R.id.btn_fb_stories, R.id.btn_subscription, R.id.btn_bulk, R.id.btn_help, R.id.btn_site_instagram,
            R.id.btn_site_facebook, R.id.btn_site_tiktok, R.id.btn_site_rumble, R.id.btn_site_okru,
            R.id.btn_site_audiomack, R.id.btn_site_chingari, R.id.btn_site_snackvideo};
    /**
     * The index is the VIEW_IDS position minus 13. The null at 2 (TikTok) makes openSite use the
     * in-app TikTokWebview instead of an external app.
     */
    static final String[] SITES = {"https://www.instagram.com/", "https://www.facebook.com/", null,
            "https://rumble.com/", "https://ok.ru/", "https://audiomack.com/", "https://chingari.io/",
            "https://www.snackvideo.com/"};
    /**
     * This runs in parallel with WEB_METHOD_NAMES: the row picked in the list indexes this array,
     * so both must keep the same length (10) and order.
     */
    static final Class<?>[] WEB_METHODS = {TikTokDownloadWebview.class, TikTokDownloadCloudBypassWebview.class,
            TikTokDownloadCloudBypassWebview_method_2.class, TikTokDownloadCloudBypassWebview_method_3.class,
            TikTokDownloadCloudBypassWebview_method_4.class, TikTokDownloadCloudBypassWebview_method_5.class,
            TikTokDownloadCloudBypassWebview_method_6.class, TikTokDownloadCloudBypassWebview_method_7.class,
            FacebookDownloadCloudBypassWebview_method_1.class, FacebookDownloadCloudBypassWebview_method_2.class};
    static final String[] WEB_METHOD_NAMES = {"TikTok 1", "TikTok 2", "TikTok 3", "TikTok 4", "TikTok 5",
            "TikTok 6", "TikTok 7", "TikTok 8", "Facebook 1", "Facebook 2"};

    public FragmentActivity myselectedActivity;
    public FbStoryAdapter fbstory_adapter;
    public FilterableAdapter fbuserlistadapter;
    public StoryUsersAdapter storyUsersListAdapter;

    /**
     * These are volatile so that a value written by a download task on another thread is seen by
     * the UI thread, and the other way round.
     */
    private volatile String myVideoUrlIs = "";
    private volatile String myPhotoUrlIs = "";
    private volatile String myInstaUsername = "";
    private ArrayList<FbStory> fbstorieslist;
    private DownloadMainBinding binding;
    private ProgressDialog progressDialog;
    /**
     * This holds the normalised post link of the last Instagram attempt, which retry and the
     * post-login result (code 200) reuse.
     */
    private String lastInstaUrl;
    /**
     * Every runnable posted here runs on the main thread. removeCallbacksAndMessages(null) drops
     * the timeout and any pending polls together.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());

    public String getMyVideoUrlIs() {
        return myVideoUrlIs;
    }

    public void setMyVideoUrlIs(String url) {
        myVideoUrlIs = url;
    }

    public String getMyPhotoUrlIs() {
        return myPhotoUrlIs;
    }

    public void setMyPhotoUrlIs(String url) {
        myPhotoUrlIs = url;
    }

    public String getMyInstaUsername() {
        return myInstaUsername;
    }

    public void setMyInstaUsername(String name) {
        myInstaUsername = name;
    }

    public ArrayList<FbStory> getFbstorieslist() {
        return fbstorieslist;
    }

    public void setFbstorieslist(ArrayList<FbStory> list) {
        fbstorieslist = list;
    }

    public DownloadMainBinding getBinding() {
        return binding;
    }

    public ProgressDialog getProgressDialogGeneratingLink() {
        // The dialog is built once on first use and then reused by every flow.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(myselectedActivity);
            progressDialog.setMessage(getString(R.string.generating_link));
            progressDialog.setCancelable(true);
            // A user cancel also drops the pending timeout and polls, so no error toast appears
            // later for a flow the user abandoned.
            progressDialog.setOnCancelListener(dialog -> pollHandler.removeCallbacksAndMessages(null));
        }
        return progressDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myselectedActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DownloadMainBinding.inflate(inflater, container);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The index i is what each listener receives, matching the order of VIEW_IDS.
        for (int i = 0; i < VIEW_IDS.length; i++) {
            view.findViewById(VIEW_IDS[i]).setOnClickListener(new FragmentActionClickListener(this, i));
        }
        // With the gallery lock on, GalleryOpener asks for the device credential through this prompt.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        // Only success is handled; a failed or cancelled prompt leaves the screen
                        // as it is.
                        startActivity(new Intent(getContext(), GalleryActivity.class));
                    }
                });
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.tab_gallery))
                .setNegativeButtonText(getString(R.string.cancel)).build();
        view.findViewById(R.id.btn_gallery).setOnClickListener(new DownloadClickListener(this, prompt, info, 0));
        binding.searchView.setOnQueryTextListener(new StoryResponseHandler(this, 0));
        // The search text filter is reset on close. Returning false keeps the SearchView's own
        // close behaviour.
        binding.searchView.setOnCloseListener(() -> {
            new ClearFilterTask(this).invoke();
            new StoryFilterReset(this).invoke();
            return false;
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The rewarded ad is loaded up front so the reward toggle can offer it without waiting.
        AdManager.loadRewardedAd(myselectedActivity, new AdCallback(this, 1));
    }

    @Override
    public void onDestroyView() {
        // Pending timeouts and polls are cleared before the view goes away, so none of them later
        // touches a destroyed binding.
        pollHandler.removeCallbacksAndMessages(null);
        dismissMyDialogFrag();
        super.onDestroyView();
    }

    public void dismissMyDialogFrag() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissMyDialogErrorToastFrag() {
        dismissMyDialogFrag();
        AppUtils.showMessage(myselectedActivity, getString(R.string.error_occ));
    }

    /** The post link of a shared text, without its query. */
    static String instaLink(String text) {
        ArrayList<String> urls = AppUtils.extractUrls(text);
        // Without any URL in the text, the whole trimmed text is used as the link.
        String link = urls.isEmpty() ? text.trim() : urls.get(0);
        int query = link.indexOf('?');
        return query < 0 ? link : link.substring(0, query);
    }

    static String jsonUrl(String link) {
        return link + "?__a=1&__d=dis";
    }

    static String instaCookie() {
        String cookie = CookieManager.getInstance().getCookie(InstagramLoginActivity.SITE);
        // CookieManager gives null when no cookie exists for the site, and that becomes an empty
        // header value.
        return cookie == null ? "" : cookie;
    }

    /** Downloads an Instagram post: logged in through the request listener, else the public data. */
    public void startInstaDownload(String text) {
        String link = instaLink(text);
        // The link is stored before either branch starts, so a retry or a login return can repeat
        // the same post.
        lastInstaUrl = link;
        if (InstagramLoginActivity.isLoggedIn()) {
            new Request(new RequestBuilder(jsonUrl(link)).addHeaders("Cookie", instaCookie())
                    .addHeaders("User-Agent", AppUtils.UserAgentsList[0]))
                    .getAsJSONObject(new StoryResponseHandler(this, 0));
        } else {
            new InstagramDownloadTask(jsonUrl(link), 0, this).start();
        }
    }

    public void showFBSTORYData(FbStoriesData data) {
        // The list is rebuilt with a new adapter over the buckets on each call rather than
        // updating the old one.
        fbuserlistadapter = new FilterableAdapter(myselectedActivity, data.buckets);
        binding.storiesRecycler.setLayoutManager(new LinearLayoutManager(myselectedActivity));
        binding.storiesRecycler.setAdapter(fbuserlistadapter);
    }

    private void showProgress() {
        // A dialog cannot be shown for a finishing activity, so in that case the progress simply
        // stays hidden.
        if (!myselectedActivity.isFinishing()) {
            getProgressDialogGeneratingLink().show();
        }
    }

    private String linkText() {
        return binding.linkInput.getText().toString().trim();
    }

    private AlertDialog.Builder alert(int message) {
        return new AlertDialog.Builder(myselectedActivity).setMessage(message);
    }

    private void showLinkMissing() {
        alert(R.string.no_link).setPositiveButton(R.string.ok_button, new DialogButtonListener(this, 0)).show();
    }

    /** The dialog_choice layout with its title and up to three buttons; a null label hides one. */
    private Dialog choiceDialog(String title, boolean radios, String[] labels) {
        Dialog dialog = new Dialog(myselectedActivity);
        dialog.setContentView(R.layout.dialog_choice);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        dialog.findViewById(R.id.dialog_radio_group).setVisibility(radios ? View.VISIBLE : View.GONE);
        int[] buttons = {R.id.dialog_btn_1, R.id.dialog_btn_2, R.id.dialog_btn_3};
        for (int i = 0; i < buttons.length; i++) {
            Button button = dialog.findViewById(buttons[i]);
            // Buttons past the labels get no text and are hidden: with two labels, the third
            // button disappears.
            button.setText(i < labels.length ? labels[i] : null);
            button.setVisibility(i < labels.length ? View.VISIBLE : View.GONE);
        }
        return dialog;
    }

    private void startScreen(Class<?> screen) {
        startActivity(new Intent(myselectedActivity, screen));
    }

    private void showCountdown() {
        binding.countdownLayout.setVisibility(View.VISIBLE);
    }

    /** Methods 3 and 4 read the links from a page in the hidden webview, giving up after a minute. */
    private void startWebMethod(boolean helperPage, String link) {
        // Leftovers from an earlier run are cleared first, so only one timeout and one poll chain
        // are live at a time.
        pollHandler.removeCallbacksAndMessages(null);
        // After 60 s, every pending poll is dropped and the error toast shows. A successful path
        // has to clear pollHandler before then, or this still fires.
        pollHandler.postDelayed(() -> {
            pollHandler.removeCallbacksAndMessages(null);
            dismissMyDialogErrorToastFrag();
        }, WEB_METHOD_TIMEOUT);
        if (helperPage) {
            // The helper-page client gets the link, the shared handler, two empty lists and a
            // fresh flag, so each run starts with no collected links.
            binding.webView.setWebViewClient(new LinkWebViewClient(link, this, pollHandler, new ArrayList<String>(), new ArrayList<String>(), new Ref.BooleanRef()));
            binding.webView.loadUrl(HELPER_PAGE);
            return;
        }
        TaskCallback photos = new TaskCallback();
        photos.element = new ArrayList<String>();
        TaskCallback videos = new TaskCallback();
        videos.element = new ArrayList<String>();
        // Any WebViewClient keeps navigation inside this web view instead of handing it to a
        // browser. A plain one also clears the helper-page client from an earlier method 3 run.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(link);
        // The 3000 ms delay counts from the loadUrl call, not from the page finishing. The script
        // result then goes to DownloadStartCallback with the photo and video lists and the
        // handler.
        pollHandler.postDelayed(() -> binding.webView.evaluateJavascript(PLAY_JS,
                new DownloadStartCallback(new boolean[1], pollHandler, this, photos, videos, new boolean[1], 0)), 3000);
    }

    /** Method 5: the post data read with the login cookie, handed to InstagramDownloadTask2. */
    private void startLoginApiMethod(String link) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(jsonUrl(link))
                .addHeader("Cookie", instaCookie()).addHeader("User-Agent", AppUtils.UserAgentsList[0]).build();
        // This is the same request as the logged-in branch of startInstaDownload, but made
        // directly with OkHttp.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so dialog and toast work is moved to
                // the UI thread.
                myselectedActivity.runOnUiThread(DownloadMainFragment.this::dismissMyDialogErrorToastFrag);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is passed on while still on OkHttp's thread, and
                // InstagramDownloadTask2 reads it from there.
                new InstagramDownloadTask2(link, response, DownloadMainFragment.this).start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 200 is the Instagram login started from the account dialog; after a successful
        // login, the last post is tried again.
        if (requestCode == 200 && lastInstaUrl != null) {
            showProgress();
            startInstaDownload(lastInstaUrl);
        } else if (requestCode == 2 && data != null && data.getStringExtra("myurlis") != null) {
            String media = data.getStringExtra("myurlis");
            FileSaver.downloadFile(myselectedActivity, media, AppUtils.nameFromUrl(media), media.contains(".mp3") ? ".mp3" : ".mp4");
        }
    }

    public static void handleFetchSuccess(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
    }

    public static void handleFetchFailure(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
        // Both buttons use DialogButtonListener with code 2, so the code it reaches has to tell
        // them apart by which.
        f.alert(R.string.fetch_failed).setPositiveButton(R.string.retry_download, new DialogButtonListener(f, 2))
                .setNegativeButton(R.string.cancel, new DialogButtonListener(f, 2)).show();
    }

    public static void handleNoMediaFound(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
        AppUtils.showMessage(f.myselectedActivity, f.getString(R.string.somthing));
    }

    public static void handleDownloadDone(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
        // Both buttons share code 1; onConfirmDialogClick opens the gallery only for the positive
        // one.
        f.alert(R.string.download_done).setPositiveButton(R.string.open_gallery, new DialogButtonListener(f, 1))
                .setNegativeButton(R.string.close_dialog, new DialogButtonListener(f, 1)).show();
    }

    public static void handleDownloadError(DownloadMainFragment f) {
        f.dismissMyDialogFrag();
        f.alert(R.string.download_failed).setPositiveButton(R.string.ok_button, new DialogButtonListener(f, 3)).show();
    }

    public static void onAlertDialogClick(DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
    }

    public static void onConfirmDialogClick(DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
        // Only the positive button opens the gallery; the other just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            f.startScreen(GalleryActivity.class);
        }
    }

    public static void onRetryDialogClick(DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
        // A retry runs only for the positive button and only when a link has been stored, and it
        // repeats the first attempt's path through startInstaDownload.
        if (which == DialogInterface.BUTTON_POSITIVE && f.lastInstaUrl != null) {
            f.showProgress();
            f.startInstaDownload(f.lastInstaUrl);
        }
    }

    public static void onErrorDialogClick(DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
    }

    public static void onInfoDialogClick(DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
    }

    /** Reward offer: show the loaded rewarded ad. */
    public static void onWatchAdClick(Dialog d, DownloadMainFragment f, TaskCallback ad, View v) {
        d.dismiss();
        ((RewardedAd) ad.element).show(f.myselectedActivity, new RewardListener(f));
    }

    public static void onNoThanksClick(Dialog d, DownloadMainFragment f, TaskCallback ad, View v) {
        d.dismiss();
    }

    /** Method dialog: the checked method (1 to 5) downloads the link. */
    public static void onRadioDialogPrimaryClick(Dialog d, DownloadMainFragment f, TaskCallback checked, String link, View v) {
        d.dismiss();
        f.showProgress();
        // The link is normalised again here, so the stored retry link and every method see the
        // same post URL.
        String post = instaLink(link);
        f.lastInstaUrl = post;
        // The value starts at 1 and the radio listener sets it to 1 to 5. Method 5 and any other
        // value fall to the default login-API branch.
        switch ((Integer) checked.element) {
            case 1:
                new InstagramDownloadTask(jsonUrl(post), 0, f).start();
                return;
            case 2:
                new InstagramDownloadTask2(post, f, f.myselectedActivity).start();
                return;
            case 3:
                f.startWebMethod(true, post);
                return;
            case 4:
                f.startWebMethod(false, post);
                return;
            default:
                f.startLoginApiMethod(post);
        }
    }

    public static void onRadioDialogSecondaryClick(Dialog d, DownloadMainFragment f, TaskCallback checked, String link, View v) {
        d.dismiss();
    }

    /** Logout confirmed: the callback clears the login cookies. */
    public static void onLogoutConfirmClick(DialogCallback cb, DownloadMainFragment f, DialogInterface d, int which) {
        d.dismiss();
        // For the account dialog, the callback clears the web view cookies and flushes them.
        cb.onConfirm();
    }

    public static void onLogoutCancelClick(DownloadMainFragment f, DialogCallback cb, DialogInterface d, int which) {
        d.dismiss();
    }

    /** Account dialog: log in. */
    public static void onStatusDialogPrimaryClick(Dialog d, DownloadMainFragment f, String status, View v) {
        d.dismiss();
        // Code 200 brings the result back to onActivityResult, which retries the stored link.
        f.startActivityForResult(new Intent(f.myselectedActivity, InstagramLoginActivity.class), 200);
    }

    /** Account dialog: log out, once confirmed. */
    public static void onStatusDialogSecondaryClick(Dialog d, DownloadMainFragment f, String status, View v) {
        d.dismiss();
        DialogCallback logout = () -> {
            // removeAllCookies clears every site in the web view store, so this also ends the
            // Facebook session used for stories, not only Instagram.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        };
        f.alert(R.string.logout_confirm).setPositiveButton(R.string.insta_logout, new DialogConfirmListener(logout, f))
                .setNegativeButton(R.string.cancel, new DialogConfirmListener(f, logout)).show();
    }

    public static void onStatusDialogTertiaryClick(Dialog d, DownloadMainFragment f, String status, View v) {
        d.dismiss();
    }

    /** While the reward toggle is on, downloads, supported apps and the gallery skip the waits. */
    public static void onRewardEarned(DownloadMainFragment f, RewardItem item) {
        // In the shown code, this is the only place that leaves the toggle checked.
        f.binding.rewardToggle.setChecked(true);
    }

    public static void onGalleryClick(DownloadMainFragment f, BiometricPrompt prompt, BiometricPrompt.PromptInfo info, View v) {
        // With the reward on, the gallery opener runs at once. Otherwise the countdown shows and
        // DownloadCountDownTimer runs for AdManager.timeoutMillis.
        if (f.binding.rewardToggle.isChecked()) {
            new GalleryOpener(f, prompt, info).onAdClosed();
            return;
        }
        f.showCountdown();
        new DownloadCountDownTimer(f, prompt, info, AdManager.timeoutMillis).start();
    }

    /** Paste, then download. */
    public static void onPasteClick(DownloadMainFragment f, View v) {
        ClipData clip = ((ClipboardManager) f.myselectedActivity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first clip item is pasted, and the download runs even if nothing was
            // pasted. With an empty input, that ends in the no-link alert.
            f.binding.linkInput.setText(clip.getItemAt(0).coerceToText(f.myselectedActivity));
        }
        onDownloadClick(f, v);
    }

    /** Download the link, after the countdown and its interstitial unless the reward is on. */
    public static void onDownloadClick(DownloadMainFragment f, View v) {
        String link = f.linkText();
        // The text is trimmed first, so input that is only spaces counts as missing.
        if (link.isEmpty()) {
            f.showLinkMissing();
        } else if (f.binding.rewardToggle.isChecked()) {
            // With the reward on, the dispatcher runs immediately, as if the ad had already
            // closed.
            new LinkDispatcher(link, f).onAdClosed();
        } else {
            f.showCountdown();
            new CountdownTimer(f, link, AdManager.timeoutMillis).start();
        }
    }

    public static void onClearClick(DownloadMainFragment f, View v) {
        f.binding.linkInput.setText("");
    }

    public static void onSupportedAppsClick(DownloadMainFragment f, View v) {
        if (f.binding.rewardToggle.isChecked()) {
            // With the reward on, the supported-apps step runs at once; otherwise it waits for
            // ResendCountdownTimer.
            new AdClosedListener(f).onAdClosed();
            return;
        }
        f.showCountdown();
        new ResendCountdownTimer(f, AdManager.timeoutMillis).start();
    }

    /** The reward toggle turns on only through a watched rewarded ad. */
    public static void onRewardToggleClick(DownloadMainFragment f, View v) {
        // A click has already flipped the toggle when this runs. Unchecked means the user switched
        // it off, which is allowed as it is.
        if (!f.binding.rewardToggle.isChecked()) {
            return;
        }
        // Switching on is undone straight away; only onRewardEarned sets it again after the ad.
        f.binding.rewardToggle.setChecked(false);
        // With no ad loaded, the user gets a message and a new load starts, and the toggle stays
        // off.
        if (AdManager.rewardedAd == null) {
            AppUtils.showMessage(f.myselectedActivity, f.getString(R.string.ad_not_ready));
            AdManager.loadRewardedAd(f.myselectedActivity, new AdCallback(f, 1));
            return;
        }
        TaskCallback ad = new TaskCallback();
        ad.element = AdManager.rewardedAd;
        Dialog dialog = f.choiceDialog(f.getString(R.string.watch_ad_offer), false,
                new String[]{f.getString(R.string.watch_ad), f.getString(R.string.no_thanks)});
        // Button 1 (watch) and button 2 (no thanks) get codes 0 and 1 of the same listener,
        // sharing the captured ad.
        dialog.findViewById(R.id.dialog_btn_1).setOnClickListener(new DialogActionListener(dialog, f, ad, 0));
        dialog.findViewById(R.id.dialog_btn_2).setOnClickListener(new DialogActionListener(dialog, f, ad, 1));
        dialog.show();
    }

    /** The Instagram account dialog. */
    public static void onInstaAccountClick(DownloadMainFragment f, View v) {
        // The login state picks the title, and that same text is passed to every button's
        // listener.
        String status = f.getString(InstagramLoginActivity.isLoggedIn() ? R.string.insta_logged_in : R.string.insta_logged_out);
        Dialog dialog = f.choiceDialog(status, false, new String[]{f.getString(R.string.insta_login),
                f.getString(R.string.insta_logout), f.getString(R.string.close_dialog)});
        int[] buttons = {R.id.dialog_btn_1, R.id.dialog_btn_2, R.id.dialog_btn_3};
        for (int i = 0; i < buttons.length; i++) {
            dialog.findViewById(buttons[i]).setOnClickListener(new FragmentClickListener(dialog, f, status, i));
        }
        dialog.show();
    }

    /** The Instagram method dialog for the link. */
    public static void onInstaMethodsClick(DownloadMainFragment f, View v) {
        String link = f.linkText();
        if (link.isEmpty()) {
            f.showLinkMissing();
            return;
        }
        TaskCallback checked = new TaskCallback();
        // Starting at 1 means method 1 is used when the user never changes the radio selection.
        checked.element = 1;
        Dialog dialog = f.choiceDialog(f.getString(R.string.choose_method), true,
                new String[]{f.getString(R.string.download_link), f.getString(R.string.cancel)});
        int[] radios = {R.id.radio_method_1, R.id.radio_method_2, R.id.radio_method_3, R.id.radio_method_4, R.id.radio_method_5};
        ((RadioGroup) dialog.findViewById(R.id.dialog_radio_group)).setOnCheckedChangeListener((group, id) -> {
            for (int i = 0; i < radios.length; i++) {
                // The radio's position plus one is the method number; an id not in the list leaves
                // the previous value.
                if (radios[i] == id) {
                    checked.element = i + 1;
                }
            }
        });
        dialog.findViewById(R.id.dialog_btn_1).setOnClickListener(new DialogClickListener(dialog, f, checked, link, 0));
        dialog.findViewById(R.id.dialog_btn_2).setOnClickListener(new DialogClickListener(dialog, f, checked, link, 1));
        dialog.show();
    }

    /** The list of web-method screens; the picked one gets the link. */
    public static void onWebMethodsClick(DownloadMainFragment f, View v) {
        new AlertDialog.Builder(f.myselectedActivity).setItems(WEB_METHOD_NAMES, (dialog, which) -> {
            String link = f.linkText();
            // Entry 0 is TikTokDownloadWebview, which also gets the link through its static field.
            // Every method also gets it as the "myurlis" extra.
            if (which == 0) {
                TikTokDownloadWebview.videoUrl = link;
            }
            f.startActivity(new Intent(f.myselectedActivity, WEB_METHODS[which]).putExtra("myurlis", link));
        }).show();
    }

    public static void onFbPrivateClick(DownloadMainFragment f, View v) {
        f.startScreen(FacebookPrivateWebview.class);
    }

    /** Facebook story list, with the session of the Facebook browser; without one, that browser. */
    public static void onFbStoriesClick(DownloadMainFragment f, View v) {
        String cookie = CookieManager.getInstance().getCookie(FB_SITE);
        // A cookie with c_user= is taken as a logged-in session. Without it, the Facebook browser
        // opens so the user can log in first.
        if (cookie == null || !cookie.contains("c_user=")) {
            f.startScreen(FacebookPrivateWebview.class);
            return;
        }
        f.binding.loadingView.setVisibility(View.VISIBLE);
        // The stories request sends the browser's whole Facebook cookie string, and the answer
        // goes to StoryResponseHandler with code 2.
        new Request(new RequestBuilder(FB_STORIES_URL).addHeaders("Cookie", cookie))
                .getAsJSONObject(new StoryResponseHandler(f, 2));
    }

    public static void onSubscriptionClick(DownloadMainFragment f, View v) {
        f.startScreen(SubscriptionActivity.class);
    }

    public static void onBulkDownloadClick(DownloadMainFragment f, View v) {
        f.startScreen(InstagramBulkDownloaderSearch.class);
    }

    public static void onHelpClick(DownloadMainFragment f, View v) {
        new AlertDialog.Builder(f.myselectedActivity).setTitle(R.string.help_title).setMessage(R.string.help_text)
                .setPositiveButton(R.string.ok_button, new DialogButtonListener(f, 4)).show();
    }

    /** Site shortcuts 13 to 20; TikTok opens in the app's own browser. */
    static void openSite(DownloadMainFragment f, int index) {
        // Only the TikTok entry is null, and it opens the in-app browser rather than an external
        // app.
        if (SITES[index] == null) {
            f.startScreen(TikTokWebview.class);
            return;
        }
        try {
            f.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SITES[index])));
        } catch (ActivityNotFoundException e) {
            AppUtils.showMessage(f.myselectedActivity, f.getString(R.string.app_not_installed));
        }
    }

    public static void onInstagramSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 0);
    }

    public static void onFacebookSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 1);
    }

    public static void onTikTokSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 2);
    }

    public static void onRumbleSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 3);
    }

    public static void onOkRuSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 4);
    }

    public static void onAudiomackSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 5);
    }

    public static void onChingariSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 6);
    }

    public static void onSnackVideoSiteClick(DownloadMainFragment f, View v) {
        openSite(f, 7);
    }
}
