// Stand-in for Google Mobile Ads' AppOpenAd (the ads SDK is not served; no app-open ad ever exists).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
