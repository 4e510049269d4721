package com.selderen.identifier.bird

import app.stub.StubCamera
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the launcher activity of the manifest, InsectApp first, with the
 * stand-in server and camera running and the settings pointing at the server. The files named in -Dphotos
 * (comma-separated) are put into the phone's gallery first. It presses what -Dtaps names (comma-separated,
 * see AppDriver.tap; by default the way from a first launch to the scan screen), lets the app's clock run
 * between them and writes what each window shows to target/screens/NN-<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StubCamera::class])
class StartTest {
    @Test
    fun startsFromTheLauncherToTheScanScreen() {
        val taps = System.getProperty("taps")
        AppDriver(File(System.getProperty("screens.dir") ?: "target/screens"), camera = true, pace = 25).use { app ->
            System.getProperty("photos").orEmpty().split(',').filter { it.isNotBlank() }.forEach { app.gallery(File(it.trim())) }
            app.launch().run(6_500)
            for (press in (taps ?: "icClose,icClose").split(',').filter { it.isNotBlank() }) {
                app.tap(press.trim()).settle().run(6_000)
            }
            if (taps == null) {
                assertEquals(R.id.scanFragment, app.navController().currentDestination?.id)
            }
        }
    }
}
