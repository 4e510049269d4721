/*
 * Runs the whole app through AppDriver and puts a loaded interstitial into InterstitialAdLoader by
 * hand. The first test checks that a shown ad keeps the splash in place until its dismiss callback
 * runs, and that with no ad loaded the history opens at once. The second test checks that a
 * purchased user passes both points without any show. The preferences are written before launch,
 * so the splash reads them on start.
 */
package app.ui.common

import android.app.Activity
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.databinding.ScanBinding
import com.selderen.identifier.bird.ui.scan.ScanFragment
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The interstitials between screens: splash to scan (from the second launch) and scan to history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InterstitialAdsTest {
    /** An interstitial that has loaded (the stand-in network never yields one): it counts its shows. */
    private class Ad : InterstitialAd() {
        /**
         * Holds whatever callback the app sets, so the test can call
         * onAdDismissedFullScreenContent itself.
         */
        var callback: FullScreenContentCallback? = null
        var shows = 0
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(c: FullScreenContentCallback) { callback = c }
        /**
         * Shows only count here. Nothing closes the ad, so navigation waits until the test fires
         * the callback.
         */
        override fun show(activity: Activity) { shows++ }
    }

    private fun AppDriver.splashWithAd(purchased: Boolean): Ad {
        // commit writes the preferences synchronously, so they are stored before launch reads
        // them.
        context.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countOpen", 4).putBoolean("isPurchased", purchased).commit()
        launch().run(2_000)
        // The ad is placed only after the splash has run for 2 s, and the clock then runs 5 s
        // more.
        return Ad().also { InterstitialAdLoader.interstitialAd = it; run(5_000) }
    }
    /** the scan screen's history button, touched as a finger does */
    private fun AppDriver.touchHistory() = ((resumed() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as ScanFragment).binding.let { it as ScanBinding }.btnHistory.let { button ->
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { button.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        }.also { run(1_000) }
    /**
     * The id of the current navigation destination, or null when there is none.
     */
    private fun AppDriver.at() = navController().currentDestination?.id

    @Test
    fun aShownAdHoldsNavigationUntilClosedAndWithoutOneItGoesOn() {
        AppDriver().use { app ->
            val ad = app.splashWithAd(purchased = false)
            // Exactly one show, and the splash is still the current screen.
            assertEquals(1, ad.shows)
            assertEquals(R.id.splashFragment, app.at())
            ad.callback!!.onAdDismissedFullScreenContent()
            assertEquals(R.id.scanFragment, app.run(500).at())
            // the scan screen's own load found no ad: its history button opens the history at once
            assertNull(InterstitialAdLoader.interstitialAd)
            app.touchHistory()
            assertEquals(R.id.historyFragment, app.at())
        }
    }

    @Test
    fun purchasedUsersSkipTheAds() {
        AppDriver().use { app ->
            val ad = app.splashWithAd(purchased = true)
            assertEquals(R.id.scanFragment, app.run(500).at())
            // The ad is set again once the scan screen is reached, so the history button has a
            // loaded ad it could show. A show count of 0 proves the purchase skips it.
            InterstitialAdLoader.interstitialAd = ad
            app.touchHistory()
            assertEquals(R.id.historyFragment, app.at())
            assertEquals(0, ad.shows)
        }
    }
}
