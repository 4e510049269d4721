package app.ui.common

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Goes on with the callback once the interstitial is closed or could not be shown.
 */
class AdCallbackAdapter(private val callback: InterstitialAdLoader.AdCallback) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback.onComplete()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        callback.onComplete()
    }
}
