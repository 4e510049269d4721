/*
 * Reaches the unlock dialog, DialogUnlock, through the shared helpers in ui.edit: toScan, then
 * identifyFromEdit with a used-up daily quota. Each test replaces what the host lacks, either a
 * rewarded video or the billing client, by assigning the dialog's field. It then checks that the
 * dialog finishes and navigation reaches identifyDialog. leaveIdentify ends each test, so the
 * identification started here does not run into the next test.
 */
package com.selderen.identifier.bird.ui.activity

import android.app.Activity
import android.view.View
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.edit.identifyFromEdit
import com.selderen.identifier.bird.ui.edit.leaveIdentify
import com.selderen.identifier.bird.ui.edit.prefs
import com.selderen.identifier.bird.ui.edit.toScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogUnlockTest {
    /**
     * Response code 0 (OK), used both for the SKU reply and for the purchase updates.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(0).build()

    @Test
    fun watchingTheRewardedVideoGoesOnToIdentify() {
        AppDriver().use { app ->
            val dialog = app.toScan().identifyFromEdit(count = 3).resumed() as DialogUnlock
            assertNotNull(app.view<View>("tryForFree"))
            // Cleared, so the comparison below holds only the event logged by the tap.
            val events = FirebaseAnalytics.getInstance(dialog).events.apply { clear() }
            // no ad network: no video is ready
            app.tap("watchAVideo")
            assertEquals("Video ads is not ready. Try again in a few seconds!", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("ClickWatchVideo"), events.map { it.name })
            // a video that loaded and was watched through
            dialog.interstitialAd = object : RewardedInterstitialAd() {
                override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
                // show calls the reward listener at once with a null reward item, so the dialog's
                // reward path runs synchronously inside the tap.
                override fun show(activity: Activity, listener: OnUserEarnedRewardListener) = listener.onUserEarnedReward(null)
            }
            app.tap("watchAVideo").run(500)
            assertTrue(dialog.isFinishing)
            assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
            // The reward lets this identification through without setting isPurchased.
            assertFalse(app.prefs().getBoolean("isPurchased", false))
            app.leaveIdentify()
        }
    }

    @Test
    fun buyingInTheDialogUnlocksAndGoesOnToIdentify() {
        AppDriver().use { app ->
            val dialog = app.toScan().identifyFromEdit(count = 3).resumed() as DialogUnlock
            // No SKU has arrived yet, so the button only toasts.
            app.tap("tryForFree")
            assertEquals("Item is not available, please try again!", ShadowToast.getTextOfLatestToast())
            // The same recording Store as in the paywall tests, so flows and acknowledged tokens
            // can be checked here too.
            val store = BillingActivityTest.Companion.Store()
            dialog.billingClient = store
            dialog.onSkuDetailsResponse(ok, listOf(BillingActivityTest.sku))
            app.tap("tryForFree")
            assertEquals(1, store.flows)
            // A purchase of another product is acknowledged but does not unlock.
            dialog.onPurchasesUpdated(ok, listOf(BillingActivityTest.purchase("other_product", false)))
            assertFalse(app.prefs().getBoolean("isPurchased", false))
            // Only the key_free_trial purchase sets isPurchased, finishes the dialog and lets the
            // identification go on.
            dialog.onPurchasesUpdated(ok, listOf(BillingActivityTest.purchase("key_free_trial", false)))
            app.run(500)
            assertTrue(app.prefs().getBoolean("isPurchased", false))
            assertTrue(dialog.isFinishing)
            assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
            assertEquals(listOf("token-other_product", "token-key_free_trial"), store.acknowledged)
            app.leaveIdentify()
        }
    }
}
