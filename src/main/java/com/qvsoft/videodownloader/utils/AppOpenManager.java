package com.qvsoft.videodownloader.utils;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the last app-open ad that AppOpenLoadCallback received.
 */
public class AppOpenManager {
    public AppOpenAd appOpenAd;
}
