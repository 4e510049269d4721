/*
 * Opens EditFragment on a 300×200 JPEG, as a shot from the scan screen does, and works the cropper
 * through its controls. The cropper decodes and saves on real background threads, so until waits
 * for the decoded image rect or for navigation. One test checks the ratio chips, how rotation
 * swaps a fixed ratio, flipping, and back to scan. The other saves a 1:1 crop and reaches
 * identifyDialog with a square file, then with the daily quota used up gets DialogUnlock while
 * edit stays current.
 */
package com.selderen.identifier.bird.ui.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Pair
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.scan.ui.ScanToEditDirections
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.DialogUnlock
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EditTest {
    /** lets the app run until cond holds (the cropper decodes and saves on real background threads) */
    private fun AppDriver.until(cond: () -> Boolean) = repeat(200) { if (!cond()) { Thread.sleep(20); run(100) } }

    private val AppDriver.prefs get() = context.getSharedPreferences("BILLING_STATUS", Context.MODE_PRIVATE)

    /** from the launcher (paywall skipped) to the scan screen, then to the editor with a photo file as a shot does */
    private fun AppDriver.openEdit(photo: File): EditFragment {
        // A stored count of 4 skips the paywall on launch.
        prefs.edit().putInt("countOpen", 4).commit()
        launch().run(7_000)
        assertEquals(R.id.scanFragment, navController().currentDestination?.id)
        // 300×200, so the whole image is 300 wide, and a 1:1 crop of it can be at most 200×200.
        photo.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        navController().navigate(ScanToEditDirections(Uri.fromFile(photo).toString()))
        run(500)
        // The current destination's fragment is returned only after the cropper has decoded the
        // image, which is when wholeImageRect becomes non-null.
        return ((resumed() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as EditFragment)
            .also { until { EditFragment.getBinding(it).cropImage.wholeImageRect != null } }
    }

    @Test
    fun showsThePhotoWithRatiosRotationAndFlip() = AppDriver().use { app ->
        val photo = File(app.context.filesDir, "shot.jpg")
        val edit = app.openEdit(photo)
        val b = EditFragment.getBinding(edit)
        assertEquals(Uri.fromFile(photo), b.cropImage.imageUri)
        assertEquals(300, b.cropImage.wholeImageRect!!.width())
        // The first eight rows of the ratio list; each row's first child is the TextView with its
        // label.
        val chips = (0 until 8).map { (b.rcvRatio.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView }
        assertEquals(listOf("Free", "1:1", "3:2", "2:3", "4:5", "5:4", "9:16", "16:9"), chips.map { it.text.toString() })
        chips[2].performClick(); app.run(300)
        assertEquals(Pair(3, 2), b.cropImage.aspectRatio)
        assertTrue(b.cropImage.isFixAspectRatio)
        assertEquals(listOf("3:2"), edit.viewModel.ratioOptions.filter { it.isSelect }.map { it.display })
        // Rotating by 90° turns the fixed 3:2 into 2:3 and moves the chip selection with it;
        // rotating back restores 3:2.
        b.imvRotateRight.performClick(); app.run(300)
        assertEquals(90, b.cropImage.rotatedDegrees)
        assertEquals(Pair(2, 3), b.cropImage.aspectRatio)
        assertEquals(listOf("2:3"), edit.viewModel.ratioOptions.filter { it.isSelect }.map { it.display })
        b.imvRotateLeft.performClick(); app.run(300)
        assertEquals(0, b.cropImage.rotatedDegrees)
        assertEquals(Pair(3, 2), b.cropImage.aspectRatio)
        b.imvFlip.performClick(); app.run(300)
        assertTrue(b.cropImage.isFlippedHorizontally)
        // "Free" releases the fixed ratio.
        chips[0].performClick(); app.run(300)
        assertFalse(b.cropImage.isFixAspectRatio)
        (app.resumed() as ComponentActivity).onBackPressedDispatcher.onBackPressed(); app.run(500)
        assertEquals(R.id.scanFragment, app.navController().currentDestination?.id)
    }

    @Test
    fun savesTheCropThenIdentifiesWithinTheDailyQuota() = AppDriver().use { app ->
        val edit = app.openEdit(File(app.context.filesDir, "shot.jpg"))
        val b = EditFragment.getBinding(edit)
        // Sets the daily limit to 3; no count for today has been written yet, so the first save is
        // within the limit.
        app.prefs.edit().putInt("countIdentifyFIX", 3).commit()
        (b.rcvRatio.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick(); app.run(300)
        // Saving writes the crop on a background thread, so the wait lasts until navigation leaves
        // the edit screen.
        b.tvSave.performClick(); app.until { app.navController().currentDestination?.id != R.id.editFragment }
        assertEquals(R.id.identifyDialog, app.navController().currentDestination?.id)
        val saved = Uri.parse(app.navController().currentBackStackEntry!!.arguments!!.getString("uri"))
        // With 1:1 chosen, the crop of the 300×200 image is square, 200 by 200.
        assertEquals(200, BitmapFactory.decodeFile(saved.path).let { assertEquals(it.width, it.height); it.height })
        // Going on to identify records today's day of the year as the day the count belongs to.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), app.prefs.getInt("dayOfYear", 0))
        // with today's quota used up and no purchase, the unlock screen opens instead
        app.navController().popBackStack(); app.run(300)
        // A count of 3 equals the limit of 3, and no purchase is stored, so the next save must
        // open the unlock dialog.
        app.prefs.edit().putInt("CountIdentify", 3).commit()
        b.tvSave.performClick(); app.until { app.resumed() is DialogUnlock }
        assertTrue(app.resumed() is DialogUnlock)
        // The unlock dialog is a separate activity, so the edit fragment's own nav controller
        // still shows editFragment.
        assertEquals(R.id.editFragment, NavHostFragment.findNavController(edit).currentDestination?.id)
    }
}
