package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms:play-services-ads), which is
 * not served: the reward a rewarded ad grants (the app reads none of it).
 */
public interface RewardItem {
}
