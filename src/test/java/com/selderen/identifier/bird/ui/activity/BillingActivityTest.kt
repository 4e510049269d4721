/*
 * Drives the onboarding paywall, BillingActivity, through AppDriver. Before each launch it writes
 * the launch counter into the BILLING_STATUS preferences, which decides whether the launcher shows
 * the paywall or goes straight to MainActivity. There is no store, so the tests call the
 * activity's billing listener methods (onSkuDetailsResponse, onPurchasesUpdated,
 * onBillingServiceDisconnected) themselves. For the buying paths, a fake Store is swapped into
 * billingClient; it counts launched flows and records acknowledged tokens. Assertions read back
 * the preferences, toasts, analytics events and the resumed activity, and app.run gives countdowns
 * app time to pass.
 */
package com.selderen.identifier.bird.ui.activity

import android.app.Activity
import android.view.View
import android.widget.VideoView
import app.billing.listener.LoopingPreparedListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The onboarding paywall from the launcher; there is no store, so purchases are the tests' own calls. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BillingActivityTest {
    /**
     * The preference file the app keeps its billing state in: countOpen, countIdentifyFIX,
     * productID and isPurchased are all read back through it; mode 0 is MODE_PRIVATE.
     */
    private fun AppDriver.prefs() = context.getSharedPreferences("BILLING_STATUS", 0)
    /**
     * countOpen is the number of earlier launches: 0 is a first launch, and the launch itself
     * raises it by one (0 becomes 1, asserted in the first test).
     */
    private fun AppDriver.paywall(countOpen: Int = 0): BillingActivity {
        // commit() writes synchronously, so the counter is stored before launch() lets the app
        // read it.
        prefs().edit().putInt("countOpen", countOpen).commit()
        // The cast fails with ClassCastException if the launcher went on to another activity, so a
        // call with a skipping count (4 or more) cannot use this helper.
        return launch().run(1_000).resumed() as BillingActivity
    }
    /**
     * Only the response code is set; code 0 is BillingResponseCode.OK, and the activities act on a
     * purchase update only when it is OK.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    companion object {
        // productId matches the productID stored from the remote config defaults, so the paywall
        // treats this SKU as its product; its price "$4.99" is what the policy text must quote.
        val sku = SkuDetails("""{"productId":"key_free_trial","type":"subs","price":"$4.99","price_amount_micros":4990000,"price_currency_code":"USD","title":"Premium","description":"All features"}""")
        // purchaseState 0 marks the purchase as purchased, and the token "token-<id>" lets a test
        // match store.acknowledged back to product ids.
        fun purchase(id: String, acknowledged: Boolean) = Purchase(
            """{"orderId":"GPA.$id","packageName":"com.selderen.identifier.bird","productId":"$id","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-$id","acknowledged":$acknowledged}""", "signature")

        /** A store as Play would answer: records the flows launched and the purchases acknowledged. */
        class Store : BillingClient() {
            // Counts launchBillingFlow calls, so a test can show that a tap reached the store
            // exactly once.
            var flows = 0
            // Purchase tokens in the order acknowledgePurchase was called; the listener is never
            // called back.
            val acknowledged = mutableListOf<String>()
            // Returns a default BillingResult and opens no purchase screen; the purchase is then
            // delivered by the test through onPurchasesUpdated.
            override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult { flows++; return BillingResult() }
            override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) { acknowledged += p.purchaseToken }
            override fun isReady() = true
            override fun endConnection() {}
            // 2 is BillingClient.ConnectionState.CONNECTED, matching isReady() returning true.
            override fun getConnectionState() = 2
            override fun isFeatureSupported(f: String) = TODO()
            override fun queryPurchases(t: String) = TODO()
            override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = TODO()
            override fun launchPriceChangeConfirmationFlow(a: Activity, p: com.android.billingclient.api.PriceChangeFlowParams, l: com.android.billingclient.api.PriceChangeConfirmationListener) = TODO()
            override fun queryPurchaseHistoryAsync(t: String, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = TODO()
            override fun queryPurchasesAsync(t: String, l: com.android.billingclient.api.PurchasesResponseListener) = TODO()
            override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = TODO()
            override fun startConnection(l: com.android.billingclient.api.BillingClientStateListener) = TODO()
        }
    }

    /**
     * On a first launch the counter goes from 0 to 1 and the remote config defaults are stored.
     * The close icon appears only after its countdown, the SKU fills in the price text, and back
     * leaves for MainActivity.
     */
    @Test
    fun firstLaunchShowsThePaywallWithTheConfigAndThePriceAndBackOpensMain() {
        AppDriver(File("target/screens/billing")).use { app ->
            val paywall = app.paywall()
            assertEquals(1, app.prefs().getInt("countOpen", 0))
            // remote config defaults, fetched and stored
            assertEquals(3, app.prefs().getInt("countIdentifyFIX", 0))
            assertEquals("key_free_trial", app.prefs().getString("productID", null))
            // no store: the billing setup fails and the paywall stays without a SKU
            assertTrue(paywall.listSkus.isEmpty())
            assertNotNull(app.view<View>("btnContinue"))
            assertNull("the close icon waits for its countdown", app.view<View>("icClose"))
            // 5.5 s of app time lets the close icon's countdown run out.
            app.run(5_500)
            assertNotNull(app.view<View>("icClose"))
            // Delivers the SKU that the absent store never sent; the policy line is then built
            // from its price.
            paywall.onSkuDetailsResponse(result(0), listOf(sku))
            assertTrue(paywall.binding.policy.text.toString(), paywall.binding.policy.text.contains("$4.99 will be charged"))
            app.run(100)
            paywall.onBackPressed()
            assertTrue(app.run(500).resumed() is MainActivity)
        }
    }

    /**
     * Stored counts 1 and 3 still show the paywall, and closing it goes to MainActivity with the
     * counter raised to 2 and 4. At count 4 the launcher skips the paywall and leaves the counter
     * at 4. A lost billing connection on the paywall also moves on to MainActivity.
     */
    @Test
    fun launchesTwoToFourCloseToMainLaterOnesSkipThePaywallAndADisconnectGoesOn() {
        AppDriver().use { app ->
            for (count in listOf(1, 3)) {
                app.paywall(count)
                // 6 s is enough for the close icon's countdown, and tap needs the icon to be
                // present.
                app.run(6_000).tap("icClose").run(500)
                assertTrue(app.resumed() is MainActivity)
                assertEquals(count + 1, app.prefs().getInt("countOpen", 0))
            }
            app.prefs().edit().putInt("countOpen", 4).commit()
            assertTrue(app.launch().run(500).resumed() is MainActivity)
            assertEquals(4, app.prefs().getInt("countOpen", 0))
            app.paywall(2).onBillingServiceDisconnected()
            assertTrue(app.run(500).resumed() is MainActivity)
        }
    }

    /**
     * Without a SKU, Continue only shows the "not available" toast; once a SKU has arrived it
     * launches one billing flow and shows no toast.
     */
    @Test
    fun continueBuysTheFirstSkuOrShowsTheMessageWithoutOne() {
        AppDriver().use { app ->
            val paywall = app.paywall()
            app.tap("btnContinue")
            assertEquals("Item is not available, please try again!", ShadowToast.getTextOfLatestToast())
            val store = Store()
            paywall.billingClient = store
            paywall.onSkuDetailsResponse(result(0), listOf(sku))
            // Clears the first tap's toast, so the count of 0 below covers only the second tap.
            ShadowToast.reset()
            app.tap("btnContinue")
            assertEquals(1, store.flows)
            assertEquals(0, ShadowToast.shownToastCount())
        }
    }

    /**
     * On a first launch, closing the paywall does not leave it. The first offer (bgSub1) is
     * swapped for the free trial offer (bgSub2), and the intro video loops. Its own close icon
     * appears after a further countdown and leads to MainActivity.
     */
    @Test
    fun closingOnTheFirstLaunchShowsTheFreeTrialOffer() {
        AppDriver().use { app ->
            app.paywall()
            app.run(6_000).tap("icClose").run(100)
            assertNull(app.view<View>("bgSub1"))
            assertNotNull(app.view<View>("bgSub2"))
            assertNull(app.view<View>("icClose"))
            val video = app.view<VideoView>("videoView")!!
            // The video URI ends with the raw resource id, so the check compares against
            // R.raw.intro_video as a number.
            assertTrue(shadowOf(video).videoURIString.endsWith("/" + R.raw.intro_video))
            assertEquals(LoopingPreparedListener.INSTANCE, shadowOf(video).onPreparedListener)
            app.tap("btnTryForFree")
            assertEquals("Item is not available, please try again!", ShadowToast.getTextOfLatestToast())
            app.run(3_000).tap("icClose").run(500)
            assertTrue(app.resumed() is MainActivity)
        }
    }

    /**
     * A cancelled update changes nothing, and an OK update for another product neither unlocks nor
     * leaves the paywall. An OK update that holds key_free_trial stores isPurchased, logs
     * FreeTrialMain and opens MainActivity. Every unacknowledged purchase in an OK update is
     * acknowledged, whatever its product, while the already acknowledged "old" one is not.
     */
    @Test
    fun aPurchaseOfTheProductUnlocksLogsAndOpensMainAndAcknowledges() {
        AppDriver().use { app ->
            val paywall = app.paywall()
            val store = Store()
            paywall.billingClient = store
            // Cleared first, so only events logged by the purchase updates below are compared.
            val events = FirebaseAnalytics.getInstance(paywall).events.apply { clear() }
            paywall.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), listOf(purchase("key_free_trial", false)))
            paywall.onPurchasesUpdated(result(0), listOf(purchase("other_product", false)))
            app.run(500)
            assertFalse(app.prefs().getBoolean("isPurchased", false))
            assertTrue(app.resumed() is BillingActivity)
            paywall.onPurchasesUpdated(result(0), listOf(purchase("key_free_trial", false), purchase("old", true)))
            app.run(500)
            assertTrue(app.prefs().getBoolean("isPurchased", false))
            assertEquals(listOf("FreeTrialMain"), events.map { it.name })
            assertTrue(app.resumed() is MainActivity)
            // No token from the cancelled update and none for "old": only unacknowledged purchases
            // from OK updates reach the store.
            assertEquals(listOf("token-other_product", "token-key_free_trial"), store.acknowledged)
        }
    }
}
