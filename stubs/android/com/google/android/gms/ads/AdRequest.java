package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads), which is
 * not served. A request carries nothing: there is no ad network to send it to.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
