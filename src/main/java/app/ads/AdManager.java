/*
 * Holds process-wide ad state in static fields and loads banner, rewarded and native ads through
 * the Mobile Ads SDK. loadAdUnitIds must run first, because every loader reads its unit id from
 * these fields and would otherwise pass null. Banner and native ads are attached to views the
 * caller passes in. A loaded rewarded ad arrives later through RewardedLoadCallback and is parked
 * in rewardedAd for callers to show.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.qvsoft.videodownloader.R;

import app.ui2.AdLoadListener;

public abstract class AdManager {

    /**
     * Timeout in milliseconds and refresh interval in seconds; loadAdUnitIds resets both to these
     * same values.
     */
    public static long timeoutMillis  = 2000;
    public static long refreshSeconds = 20;

    public static String bannerUnitId;
    public static String rewardedAdUnitId;
    public static String nativeAdUnitId;
    public static String interstitialUnitId;

    public static int nativeCount = 0;
    public static int bannerCount = 0;

    public static InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;

    // Reads the ad unit ids from resources while the interstitial id is still unset
    public static void loadAdUnitIds(Activity context){
        // The interstitial id acts as the loaded flag: once it is set, later calls skip every
        // resource lookup, so the ids are read once per process.
        if(interstitialUnitId == null || interstitialUnitId.equals("")){
            nativeAdUnitId=context.getResources().getString(R.string.AdmobNativeID);
            rewardedAdUnitId =context.getResources().getString(R.string.AdmobRewardID);
            interstitialUnitId=context.getResources().getString(R.string.AdmobInterstitial);
            bannerUnitId =context.getResources().getString(R.string.AdmobBanner);
            context.getResources().getString(R.string.AdmobAppId);
            refreshSeconds = 20;
            timeoutMillis  = 2000;
        }
    }

    // At most five banners are created; after that the container is hidden
    public static void loadBannerAd(Activity context, ViewGroup bannerContainer){
        // bannerCount is static and never reset here, so the limit counts banners across all
        // containers: calls one to five each add an AdView, and the sixth and later only hide
        // whatever container they are given.
        if (bannerCount<5) {
            bannerCount++;
            AdView mBannerAdView = new AdView(context);
            mBannerAdView.setAdSize(AdSize.BANNER);
            mBannerAdView.setAdUnitId(bannerUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            mBannerAdView.loadAd(adRequest);

            // The listener is bound to the container so that a failed load hides it and a
            // successful load shows it.
            mBannerAdView.setAdListener(new BannerAdListener(bannerContainer));
            bannerContainer.addView(mBannerAdView);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    public static void loadRewardedAd(Activity context, FullScreenContentCallback callback) {
        try {
            final SharedPreferences appspref = context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
            String AppPurchesed = appspref.getString("inappads", "nnn");

            // getString returns "nnn" when the key is absent, so ads load unless a different value
            // has been stored under inappads.
            if (AppPurchesed != null && AppPurchesed.equals("nnn")) {
                System.out.println("ads working");


                AdRequest adRequest = new AdRequest.Builder().build();
                // The load is skipped for an activity that is finishing. The result lands
                // asynchronously in AdManager.rewardedAd, so callers must check it for null before
                // showing it.
                if(!context.isFinishing())
                    RewardedAd.load(context, rewardedAdUnitId, adRequest, new RewardedLoadCallback(callback));
            }
        } catch (Exception ignore) {}
    }

    public static void loadNativeAd(Context context, FrameLayout templateView) {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdUnitId);

            // The loaded native ad is handed to NativeAdLoadedListener along with templateView.
            builder.forNativeAd(new NativeAdLoadedListener(context, templateView));

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdLoadListener(1)).build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
