/*
 * Shared helpers for the quota and unlock tests, plus the daily quota test. identifyFromEdit
 * writes the quota state to the preferences and writes a small photo. It opens the edit screen on
 * that photo and sends the edit view model's NavigateToScan event as the cropper would, so the
 * quota check runs without a real crop. The test then walks the cases: under the limit, purchased,
 * at the limit, and a count left from another day.
 */
package com.selderen.identifier.bird.ui.edit

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.DialogUnlock
import com.selderen.identifier.bird.ui.activity.MainActivity
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

internal fun AppDriver.prefs() = context.getSharedPreferences("BILLING_STATUS", 0)
/**
 * Day of the year from the device clock, 1 to 366; on the first day of a year today - 1 is 0,
 * which still differs from today.
 */
internal val today get() = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

/** From the launcher past the paywall (fifth launch) to the scan screen. */
internal fun AppDriver.toScan(): AppDriver {
    // A stored count of 4 makes the launcher skip the paywall; 6.5 s lets the app reach the scan
    // screen.
    prefs().edit().putInt("countOpen", 4).commit()
    return launch().run(6_500)
}

/** Opens the edit screen with a photo on the given quota state and sends the crop's "identify" event. */
internal fun AppDriver.identifyFromEdit(count: Int, purchased: Boolean = false, day: Int = today): AppDriver {
    // As the tests show, CountIdentify is the count of identifications made on day dayOfYear, and
    // countIdentifyFIX is the daily limit: 2 of 3 goes on to identify, 3 of 3 opens DialogUnlock
    // unless isPurchased, and a count stored for another day is reset.
    prefs().edit().putInt("CountIdentify", count).putInt("countIdentifyFIX", 3)
        .putBoolean("isPurchased", purchased).putInt("dayOfYear", day).commit()
    // The same cache file is overwritten on every call, so repeated calls in one test need no
    // cleanup.
    val photo = File(context.cacheDir, "bird.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    // Returns to the scan screen first, so repeated calls do not stack edit or identify screens on
    // the back stack.
    navController().popBackStack(R.id.scanFragment, false)
    navController().navigate(R.id.editFragment, bundleOf("uri_photo" to Uri.fromFile(photo).toString()))
    run(1_000)
    val host = (resumed() as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // The edit fragment is looked up among the nav host's children, so this fails with
    // NoSuchElementException if navigation did not open it.
    val edit = host.childFragmentManager.fragments.first { it is EditFragment } as EditFragment
    // The event is sent from the view model's own scope, the same way the cropper's result reaches
    // the fragment; the run(300) that follows lets the fragment act on it.
    edit.viewModel.viewModelScope.launch { edit.viewModel.events.send(EditViewModel.ViewEvent.NavigateToScan(Uri.fromFile(photo).toString())) }
    return run(300)
}

/** Leaves the identification before it reaches the result screen, so nothing runs on into the next test. */
internal fun AppDriver.leaveIdentify() = navController().popBackStack(R.id.scanFragment, false).also { run(300) }

@RunWith(RobolectricTestRunner::class)
class DailyQuotaTest {
    /**
     * Under the limit, or at the limit with a purchase, the event reaches identifyDialog. At the
     * limit without one it opens DialogUnlock, and finishing that dialog leaves the edit screen
     * current. A limit reached on an earlier day is reset: identification goes on and dayOfYear
     * becomes today.
     */
    @Test
    fun underTheQuotaOrPurchasedIdentifiesOverItUnlocksAndANewDayResets() {
        AppDriver().use { app ->
            app.toScan()
            app.identifyFromEdit(count = 2)
            assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
            app.identifyFromEdit(count = 3, purchased = true)
            assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
            app.identifyFromEdit(count = 3)
            assertTrue(app.resumed() is DialogUnlock)
            app.resumed().finish()
            app.run(300)
            assertEquals(R.id.editFragment, app.navController().currentDestination?.id)
            // yesterday's count is reset on the new day
            app.identifyFromEdit(count = 3, day = today - 1)
            assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
            assertEquals(today, app.prefs().getInt("dayOfYear", 0))
            app.leaveIdentify()
        }
    }
}
