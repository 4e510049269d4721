/*
 * Robolectric tests of the scan screen, run with native graphics and with StubCamera shadowing the
 * camera. Each test gets a fresh AppDriver in the app field, and @After closes it. @Before
 * installs the stub camera and resets the static flag that records whether the permission dialog
 * was shown. scan() sets the open count, launches the app and returns the ScanFragment the nav
 * host shows. From there the tests drive permissions, flash and facing, capture, the gallery and
 * history buttons, double back to exit and the clean-up of photo files, checking results through
 * shadows, the nav controller and the files.
 */
package com.selderen.identifier.bird.ui.scan

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.databinding.ScanBindingImpl
import app.injection.AppComponent
import app.insect.model.InsectModel
import app.stub.StubCamera
import app.ui.common.PermissionRequestState
import com.otaliastudios.cameraview.controls.Facing
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.touch
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * Native graphics gives real bitmaps, which the flash icon's sameAs comparison and the decoding of
 * the captured photo's width both need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StubCamera::class])
class ScanFragmentTest {
    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own driver.
     */
    private val app = AppDriver()

    @Before
    fun device() {
        // The stub camera must be installed before scan() launches the app, since the scan screen
        // opens the camera on launch.
        StubCamera.install()
        PermissionRequestState.dialogShown = false // a new process
    }

    @After
    fun close() = app.close()

    /** launcher, splash, scan: the way the app goes once the paywall is behind (countOpen >= 4) */
    private fun scan(): ScanFragment {
        app.context.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countOpen", 4).commit()
        app.launch().run(8_000)
        // The cast fails the test if the app has not reached the scan screen after 8 000 of
        // running.
        return shown() as ScanFragment
    }

    /**
     * Returns whatever the nav host shows now; the tests call it again after navigating back,
     * because the scan screen's view is then new.
     */
    private fun shown() = (app.resumed() as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private val ScanFragment.views get() = binding as ScanBindingImpl

    /** answers the last permission request as a person would, granted or refused */
    private fun answer(vararg results: Int) {
        // Reads the last request captured by the shadow activity and replies to it with the same
        // request code and permissions.
        val request = shadowOf(app.resumed()).lastRequestedPermission
        // The results are matched by position to requestedPermissions, so callers pass one result
        // per permission, in request order.
        app.resumed().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        app.run(500)
    }

    /** the app's photo folder: Robolectric has no external media, so getOutputMediaDirectory gives filesDir */
    private fun folder() = app.context.filesDir

    private fun destination() = app.navController().currentDestination?.id

    @Test
    fun cameraOpensOnceItsPermissionIsHeldWithAPreviewNoWiderThanTheView() {
        // Camera is refused before launch, so the screen finds the camera closed and asks for
        // camera and storage together in one request.
        shadowOf(app.context).denyPermissions(CAMERA)
        val cameraView = scan().views.cameraView
        assertFalse(cameraView.isOpened)
        assertEquals(listOf(CAMERA, READ_EXTERNAL_STORAGE), shadowOf(app.resumed()).lastRequestedPermission.requestedPermissions.toList())
        // The shadow grant must come before the answer, so that any permission check made after
        // the answer finds the camera allowed.
        shadowOf(app.context).grantPermissions(CAMERA)
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED)
        assertTrue(cameraView.isOpened)
        StubCamera.showSurfaces(cameraView)
        app.run(500)
        // 360 dp at xhdpi's density of 2 is the 720 px view width.
        assertEquals(640, StubCamera.parameters.previewSize.width) // not 1280: the view is 720 wide
    }

    @Test
    fun aRefusedPermissionShowsTheDialogWithGoToSettingsAndExit() {
        shadowOf(app.context).denyPermissions(CAMERA)
        scan()
        // Camera refused, storage granted: the first refusal shows a dialog whose negative button
        // reads "Exit".
        answer(PERMISSION_DENIED, PERMISSION_GRANTED)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.run(100)
        assertFalse(dialog.isShowing)
        // asked again the next time the screen shows (here after another app was in front); then to the settings
        val asked = shadowOf(app.resumed()).lastRequestedPermission
        // The activity is paused and resumed through the shadow's "controller" field, so the scan
        // screen shows again and makes a new request, which assertNotSame confirms.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(app.resumed()), "controller").pause().resume()
        app.run(500)
        assertNotSame(asked, shadowOf(app.resumed()).lastRequestedPermission)
        // A second refusal changes the dialog's positive button to "Go to settings".
        answer(PERMISSION_DENIED, PERMISSION_GRANTED)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Go to settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // not run(): that would take the started activity
        val settings = shadowOf(app.resumed()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent opens this app's own details page, built as a package URI with no
        // fragment.
        assertEquals(Uri.fromParts("package", app.context.packageName, null), settings.data)
    }

    @Test
    fun flashAndFacingToggleAndTheFacingOutlivesTheView() {
        // This is a var, because the scan screen is replaced after returning from the edit screen.
        var scan = scan()
        // The model is scoped to the activity, so it outlives the fragment that creates the
        // delegate and holds the facing across the view change.
        val activityModel by scan.activityViewModels<ActivityViewModel>()
        assertTrue(scan.views.btnFlash.isShown)
        scan.views.btnFlash.performClick()
        app.run(300)
        val flashOn = app.context.getDrawable(R.drawable.ic_flash_on) as BitmapDrawable
        // The drawables are compared by bitmap pixels, because the image view holds a different
        // drawable instance than getDrawable returns.
        assertTrue((scan.views.btnFlash.drawable as BitmapDrawable).bitmap.sameAs(flashOn.bitmap))
        assertTrue(activityModel.flashOn)
        scan.views.btnSwitchCamera.performClick() // the facing switch
        app.run(1_000)
        assertEquals(Facing.FRONT, scan.views.cameraView.facing)
        assertEquals(View.GONE, scan.views.btnFlash.visibility) // no flash at the front
        // Switching to the front camera hides the flash button and turns flashEnabled off.
        assertFalse(scan.scanViewModel.flashEnabled)
        // a photo with the front camera, and back from the edit screen: a new view, the same camera
        StubCamera.showSurfaces(scan.views.cameraView)
        app.run(500)
        scan.views.btnCapture.touch() // the alpha views answer a touch only
        app.run(3_000)
        // popBackStack leaves the edit screen, and the scan screen below it gets a new view, which
        // shown() returns.
        app.navController().popBackStack()
        app.run(1_000)
        scan = shown() as ScanFragment
        assertEquals(Facing.FRONT, scan.views.cameraView.facing)
        assertEquals(View.GONE, scan.views.btnFlash.visibility)
        scan.views.btnSwitchCamera.performClick()
        app.run(1_000)
        // Switching back sets the activity model's facing to BACK, which shows the flash button
        // again and restores flashEnabled.
        assertEquals(Facing.BACK, activityModel.cameraFacing)
        assertTrue(scan.views.btnFlash.isShown)
        assertTrue(scan.scanViewModel.flashEnabled) // the flash choice comes back with the back camera
    }

    @Test
    fun captureWritesTheTimeStampedPhotoAndOpensTheEditScreenWithIt() {
        val scan = scan()
        StubCamera.showSurfaces(scan.views.cameraView)
        scan.views.btnFlash.performClick() // flash on: the torch lights the picture, then goes off
        app.run(500)
        scan.views.btnCapture.touch() // the shutter
        app.run(3_000)
        // The stub records the flash mode at the moment of the picture ("torch") and the mode
        // afterwards ("off").
        assertEquals("torch" to "off", StubCamera.flashAtPicture to StubCamera.parameters.flashMode)
        assertEquals(R.id.editFragment, destination())
        // The photo comes from the edit destination's uri_photo argument, which is a file URI
        // whose path names the written file.
        val photo = File(Uri.parse(app.navController().currentBackStackEntry!!.arguments!!.getString("uri_photo")).path!!)
        assertEquals(folder(), photo.parentFile)
        // The name must be four digits, five groups of a dash and two digits, a dash and three
        // digits, then .jpg. photo.name is the failure message.
        assertTrue(photo.name, photo.name.matches(Regex("\\d{4}(-\\d\\d){5}-\\d{3}\\.jpg")))
        // The saved picture decodes 640 px wide, the same as the preview size chosen in the first
        // test.
        assertEquals(640, BitmapFactory.decodeByteArray(photo.readBytes(), 0, photo.length().toInt()).width)
    }

    @Test
    fun galleryAsksForStorageThenOpensTheAlbumAndHistoryOpensTheHistory() {
        val scan = scan()
        // Storage is refused after launch, so the gallery button has to ask for it alone.
        shadowOf(app.context).denyPermissions(READ_EXTERNAL_STORAGE)
        scan.views.btnGallery.performClick() // the gallery
        app.run(500)
        assertEquals(listOf(READ_EXTERNAL_STORAGE), shadowOf(app.resumed()).lastRequestedPermission.requestedPermissions.toList())
        // The screen does not change while storage is not granted.
        assertEquals(R.id.scanFragment, destination())
        shadowOf(app.context).grantPermissions(READ_EXTERNAL_STORAGE)
        answer(PERMISSION_GRANTED)
        assertEquals(R.id.albumFragment, destination())
        // Back from the album recreates the scan screen's view, so the history button is read from
        // a fresh shown().
        app.navController().popBackStack()
        app.run(1_000)
        (shown() as ScanFragment).views.btnHistory.touch() // history, no ad loaded
        app.run(1_000)
        assertEquals(R.id.historyFragment, destination())
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesOnceShowsTheHint() {
        scan()
        val activity = app.resumed() as FragmentActivity
        // The first back shows the press-to-exit hint instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.context.getString(R.string.text_press_to_exit), ShadowToast.getTextOfLatestToast())
        // 2 100 is past the two-second window, so the next back counts as a first press again.
        app.run(2_100)
        activity.onBackPressedDispatcher.onBackPressed() // too late: a hint again
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        // A back inside the window finishes the activity and starts the home screen.
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun photosNoHistoryRowNamesAreDeletedWhenTheScanScreenShows() {
        // Three files go into the photo folder. Only kept.jpg is named by a history row, so the
        // expected outcome is that kept.jpg stays, old.jpg is deleted and other.png stays.
        val (kept, old, other) = listOf("kept.jpg", "old.jpg", "other.png").map { File(folder(), it).apply { writeText("x") } }
        val dao = ((app.context.generatedComponent()) as AppComponent).insectDao()
        // The row's photo field holds the file URI of kept.jpg, the same form of address that the
        // capture test reads back from uri_photo.
        runBlocking { dao.insert(InsectModel("Robin", Uri.fromFile(kept).toString(), "", 1L, 0)) }
        scan()
        app.run(1_000)
        assertEquals(listOf(true, false, true), listOf(kept, old, other).map { it.exists() })
    }
}
