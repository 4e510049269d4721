package com.selderen.identifier.bird

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.stub.StubServer
import com.selderen.identifier.bird.ui.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the launcher activity of the manifest, InsectApp first, with the
 * stand-in server running and the settings pointing at it. It taps the views named in -Dtaps (id names,
 * comma-separated; by default the way from a first launch to the scan screen), lets the app's clock run
 * between them and writes what each window shows to target/screens/NN-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    private val context = ApplicationProvider.getApplicationContext<InsectApp>()
    private val dir = File(System.getProperty("screens.dir") ?: "target/screens").apply {
        deleteRecursively()
        mkdirs()
    }
    private var shot = 0
    private val started = mutableListOf<ActivityScenario<Activity>>()

    @Test
    fun startsFromTheLauncherToTheScanScreen() {
        val server = StubServer.start(0)
        Walkthrough.pointAt(server.baseUrl())
        // the permissions a person grants when asked
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        started += ActivityScenario.launch<Activity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val taps = System.getProperty("taps")
        run(3_000)
        for (id in (taps ?: "icClose,icClose").split(',').filter { it.isNotBlank() }) {
            tap(id.trim())
            run(6_000)
        }
        server.stop()
        if (taps == null) {
            val activity = resumed() as MainActivity
            assertEquals(R.id.scanFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        }
    }

    /** lets the app's clock and its background work run for ms milliseconds, then saves each window */
    private fun run(ms: Long) {
        val end = ms / 100
        repeat(end.toInt()) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // the activities the app starts are started as Android would
            shadowOf(context).nextStartedActivity?.takeIf { it.component?.packageName == context.packageName }
                ?.let { started += ActivityScenario.launch<Activity>(it) }
        }
        save()
    }

    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm ->
        wm.viewRootNames.map { wm.getRootView(it) }.filter { it.isShown }
    }

    private fun resumed(): Activity = ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(Stage.RESUMED).last { !it.isFinishing }

    private fun tap(name: String) {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        val view = roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: error("no view $name is shown")
        view.performClick()
    }

    private fun save() {
        for (root in roots()) {
            if (root.width == 0 || root.height == 0) continue
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val name = String.format("%02d-%s.png", ++shot, resumed().javaClass.simpleName)
            File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
