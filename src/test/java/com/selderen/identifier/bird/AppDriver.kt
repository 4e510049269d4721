package com.selderen.identifier.bird

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore.Images.Media
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.stub.StubCamera
import app.stub.StubServer
import java.io.File
import java.net.URLConnection
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as Android and a person would: starts activities the app starts, lets the app's
 * clock and background work run, taps views by id name and saves what each window shows as a PNG.
 * The stand-in server runs while it is open, with the settings pointing at it.
 */
class AppDriver(
    private val screens: File? = null,
    private val camera: Boolean = false,
    /** real milliseconds for each 100 ms of the app's clock, for the background threads */
    private val pace: Long = 5,
) : AutoCloseable {
    val context: InsectApp = ApplicationProvider.getApplicationContext()
    val server: StubServer = StubServer.start(0)
    private val started = mutableListOf<ActivityScenario<Activity>>()
    private var shot = 0
    private val surfaces = mutableSetOf<SurfaceView>()

    init {
        if (camera) StubCamera.install()
        Walkthrough.pointAt(server.baseUrl())
        // the permissions a person grants when asked
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        screens?.deleteRecursively()
        screens?.mkdirs()
    }

    /** the launcher activity of the manifest */
    fun launch(): AppDriver = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    fun launch(intent: Intent): AppDriver {
        started += ActivityScenario.launch<Activity>(intent)
        return this
    }

    /** lets the app run until its background work (WorkManager's) is done, at most about 30 s of real time */
    fun settle(): AppDriver {
        val query = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING)
        val end = System.currentTimeMillis() + 30_000
        do step() while (WorkManager.getInstance(context).getWorkInfos(query).get().isNotEmpty() && System.currentTimeMillis() < end)
        return this
    }

    /** lets the app's clock and its background work run for ms milliseconds */
    fun run(ms: Long): AppDriver {
        repeat((ms / 100).toInt().coerceAtLeast(1)) { step() }
        save()
        return this
    }

    private fun step() {
        Thread.sleep(pace)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // the activities the app starts are started as Android would
        shadowOf(context).nextStartedActivity?.takeIf { it.component?.packageName == context.packageName }
            ?.let { started += ActivityScenario.launch<Activity>(it) }
        // with the camera stand-in, a preview laid out gets its surface as the display gives it
        if (camera) roots().flatMap { it.all() }.filterIsInstance<SurfaceView>()
            .filter { it.isShown && it.width > 0 && surfaces.add(it) }.forEach { StubCamera.showSurfaces(it) }
    }

    /** the windows shown, the topmost last; a finished activity's window is gone, as on a phone */
    fun roots(): List<View> {
        val finished = Stage.values().flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
            .filter { it.isFinishing }.map { it.window.decorView }
        return WindowManagerGlobal.getInstance().let { wm ->
            wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown && it !in finished }
        }
    }

    fun resumed(): Activity = ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(Stage.RESUMED).last { !it.isFinishing }

    fun navController(): NavController = Navigation.findNavController(resumed(), R.id.nav_host_fragment)

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    /** the shown views with that id name (android:NAME for Android's own), in the topmost window that has one */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> views(name: String): List<T> {
        val id = context.resources.getIdentifier(name.removePrefix("android:"), "id",
            if (name.startsWith("android:")) "android" else context.packageName)
        return roots().reversed().map { root -> root.all().filter { it.id == id && it.isShown } }
            .firstOrNull { it.isNotEmpty() }.orEmpty() as List<T>
    }

    fun <T : View> view(name: String): T? = views<T>(name).firstOrNull()

    /**
     * Presses as a finger does, a touch down and up at the view's centre: NAME is the shown view with that
     * id name, NAME#N the N-th of them (0 first), hold:NAME presses and holds it; back presses the back button.
     */
    fun tap(press: String): AppDriver {
        if (press == "back") {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
                roots().last().dispatchKeyEvent(KeyEvent(time, time, action, KeyEvent.KEYCODE_BACK, 0))
        } else {
            val name = press.removePrefix("hold:").substringBefore('#')
            val view = views<View>(name).getOrNull(press.substringAfter('#', "0").toInt()) ?: error("no view $press is shown")
            view.touch(hold = press.startsWith("hold:"))
        }
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** puts a photo file into the phone's gallery (the media store), in a bucket named after its folder */
    fun gallery(photo: File): Uri = context.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(Media.DISPLAY_NAME, photo.name); put(Media.MIME_TYPE, URLConnection.guessContentTypeFromName(photo.name))
        put(Media.RELATIVE_PATH, photo.absoluteFile.parentFile.name + "/"); put(Media.DATE_MODIFIED, photo.lastModified() / 1000)
    })!!.also { uri -> context.contentResolver.openOutputStream(uri)!!.use { photo.inputStream().use { input -> input.copyTo(it) } } }

    private fun save() {
        if (screens == null) return
        for (root in roots()) {
            if (root.width == 0 || root.height == 0) continue
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val name = String.format("%02d-%s.png", ++shot, resumed().javaClass.simpleName)
            File(screens, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    override fun close() = server.stop()
}

/** a finger's touch down and up at the view's centre, held past the long-press timeout when hold; the app then answers it */
fun View.touch(hold: Boolean = false) {
    val time = SystemClock.uptimeMillis()
    fun event(action: Int) = dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action,
        width / 2f, height / 2f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
    event(MotionEvent.ACTION_DOWN)
    if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
    event(MotionEvent.ACTION_UP)
    shadowOf(Looper.getMainLooper()).idle()
}
