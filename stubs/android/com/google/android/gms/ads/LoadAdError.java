package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads), which is
 * not served: the error an ad load ends with.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
