package com.selderen.identifier.bird

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does: the launcher activity of the manifest, InsectApp first, with the
 * stand-in server running and the settings pointing at it. It taps the views named in -Dtaps (id names,
 * comma-separated; by default the way from a first launch to the scan screen), lets the app's clock run
 * between them and writes what each window shows to target/screens/NN-<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun startsFromTheLauncherToTheScanScreen() {
        val taps = System.getProperty("taps")
        AppDriver(File(System.getProperty("screens.dir") ?: "target/screens")).use { app ->
            app.launch().run(6_500)
            for (id in (taps ?: "icClose,icClose").split(',').filter { it.isNotBlank() }) {
                app.tap(id.trim()).run(6_000)
            }
            if (taps == null) {
                assertEquals(R.id.scanFragment, app.navController().currentDestination?.id)
            }
        }
    }
}
