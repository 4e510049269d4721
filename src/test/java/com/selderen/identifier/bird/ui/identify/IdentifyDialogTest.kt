/*
 * Robolectric tests of the identify flow, from a photo through the identify dialog to the result
 * screen, driven by the AppDriver helpers atScan, photo, identify, until and resultOf. Each test
 * writes a one-colour photo, sends it through the scan, and waits for the result destination. It
 * then checks the activity model's birdList and token, the rows saved to history and the
 * CountIdentify counter kept in BILLING_STATUS. Each photo colour is tied to a fixed outcome: a
 * named top species, no bird, or a refusal.
 */
package com.selderen.identifier.bird.ui.identify

import android.view.View
import app.databinding.ResultBinding
import app.insect.model.TokenApi
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.result.ResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IdentifyDialogTest {
    /**
     * Reads 0 when the key has never been written, so a fresh app reads 0 and each identified
     * photo adds 1.
     */
    private fun AppDriver.count() = context.getSharedPreferences("BILLING_STATUS", 0).getInt("CountIdentify", 0)

    @Test
    fun aPhotoIsIdentifiedSavedCountedAndItsResultsShown() = AppDriver().use { app ->
        val uri = app.photo(0x2050A8)
        app.atScan().identify(uri)
        // Right after the dialog opens, its searching animation is showing, before any result has
        // arrived.
        assertTrue(app.fragment<IdentifyDialog>().binding.searchingGif.isShown)
        app.until { app.at(R.id.resultFragment) }

        assertTrue(app.at(R.id.resultFragment))
        assertEquals("Sialia sialis", app.activityModel().birdList[0].name)
        assertTrue(app.activityModel().currentToken.token.isNotEmpty())
        // Exactly one history row is saved, pairing the top species with the photo's own address.
        assertEquals(listOf("Sialia sialis" to uri), app.history().map { it.name to it.urlPhoto })
        assertEquals(1, app.count())
    }

    @Test
    fun aSecondPhotoReusesTheTokenAndShowsOnlyItsOwnResults() = AppDriver().use { app ->
        app.resultOf(0x2050A8)
        // The token is kept so that assertSame can prove the second scan reuses this very object
        // rather than fetching a new one.
        val token = app.activityModel().currentToken
        // Back leaves the result screen for the scan screen, where the next identify() starts.
        app.back()
        app.identify(app.photo(0xC02828)).until { app.at(R.id.resultFragment) }

        assertEquals("Cardinalis cardinalis", app.activityModel().birdList[0].name)
        assertSame(token, app.activityModel().currentToken)
        // Two identified photos give a count of 2.
        assertEquals(2, app.count())
    }

    @Test
    fun aPhotoOfNoBirdLeadsToTheNotFoundScreen() = AppDriver().use { app ->
        app.resultOf(0xFF00FF)

        assertTrue(app.at(R.id.resultFragment))
        assertEquals(View.VISIBLE, (app.fragment<ResultFragment>().binding as ResultBinding).tvWarning.visibility)
        // A photo with no bird gives an empty birdList and the warning text, and nothing is saved
        // or shown as a species.
        assertTrue(app.activityModel().birdList.isEmpty())
        assertTrue(app.history().isEmpty())
    }

    @Test
    fun aKeptTokenTheServerNeverIssuedIsRefusedAndLeadsToTheNotFoundScreen() = AppDriver().use { app ->
        // younger than a day, so the scan reuses it instead of asking for a new one
        app.atScan().activityModel().currentToken = TokenApi("never-issued", 0L, 2)
        // The refused token also ends on the result screen with its warning, and no row is saved.
        app.identify(app.photo(0x2050A8)).until { app.at(R.id.resultFragment) }

        assertEquals(View.VISIBLE, (app.fragment<ResultFragment>().binding as ResultBinding).tvWarning.visibility)
        assertTrue(app.history().isEmpty())
    }

    @Test
    fun offlineTheDialogSaysSoAndScansAgainTwoSecondsLater() = AppDriver().use { app ->
        app.atScan().online(false)
        app.identify(app.photo(0xF2D01E)).run(1_000)
        val binding = app.fragment<IdentifyDialog>().binding
        assertTrue(binding.noInternetText.isShown)
        assertFalse(binding.searchingGif.isShown)

        // Once the network is back, until() keeps the app running until the dialog's later retry
        // reaches the result screen.
        app.online(true)
        app.until { app.at(R.id.resultFragment) }
        assertEquals("Spinus tristis", app.activityModel().birdList[0].name)
    }

    @Test
    fun cancelLeavesTheDialogAndStopsTheScan() = AppDriver().use { app ->
        app.atScan().identify(app.photo(0x2050A8))
        app.fragment<IdentifyDialog>().binding.cancelButton.performClick()
        app.run(1_000)
        // the edit screen under the dialog takes the cancel_task result and goes back as well
        assertTrue(app.at(R.id.scanFragment))

        // A further 5 000 of running shows that the stopped scan never completes: no result
        // screen, no saved row and a count still at 0.
        app.run(5_000)
        assertFalse(app.at(R.id.resultFragment))
        assertTrue(app.history().isEmpty())
        assertEquals(0, app.count())
    }
}
