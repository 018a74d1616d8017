// Stand-in for Google Mobile Ads' RewardItem (the ads SDK is not served).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
