package com.selderen.identifier.bird

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.stub.StubServer
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as Android and a person would: starts activities the app starts, lets the app's
 * clock and background work run, taps views by id name and saves what each window shows as a PNG.
 * The stand-in server runs while it is open, with the settings pointing at it.
 */
class AppDriver(private val screens: File? = null) : AutoCloseable {
    val context: InsectApp = ApplicationProvider.getApplicationContext()
    val server: StubServer = StubServer.start(0)
    private val started = mutableListOf<ActivityScenario<Activity>>()
    private var shot = 0

    init {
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

    /** lets the app's clock and its background work run for ms milliseconds */
    fun run(ms: Long): AppDriver {
        repeat((ms / 100).toInt().coerceAtLeast(1)) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // the activities the app starts are started as Android would
            shadowOf(context).nextStartedActivity?.takeIf { it.component?.packageName == context.packageName }
                ?.let { started += ActivityScenario.launch<Activity>(it) }
        }
        save()
        return this
    }

    fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown }
    }

    fun resumed(): Activity = ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(Stage.RESUMED).last { !it.isFinishing }

    fun navController(): NavController = Navigation.findNavController(resumed(), R.id.nav_host_fragment)

    /** the shown view with that id name, in the topmost window that has one */
    fun <T : View> view(name: String): T? {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        return roots().reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
    }

    fun tap(name: String): AppDriver {
        (view<View>(name) ?: error("no view $name is shown")).performClick()
        return this
    }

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
