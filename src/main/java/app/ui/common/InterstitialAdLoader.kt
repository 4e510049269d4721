package app.ui.common

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Holds one preloaded interstitial ad. It stays null until an ad has loaded, and the callers then
 * go on at once.
 */
object InterstitialAdLoader {
    // The ad unit id is not part of the sources.
    private const val AD_UNIT_ID = ""

    var interstitialAd: InterstitialAd? = null

    fun loadInterstitialAd(activity: Activity) {
        InterstitialAd.load(activity, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitialAd = null
            }
        })
    }

    /** What to do once the ad is gone, or at once when none is shown. */
    interface AdCallback {
        fun onComplete()
    }
}
