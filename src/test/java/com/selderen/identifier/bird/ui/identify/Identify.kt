package com.selderen.identifier.bird.ui.identify

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.injection.AppComponent
import app.insect.model.InsectModel
import com.selderen.identifier.bird.AppDriver
import com.selderen.identifier.bird.R
import com.selderen.identifier.bird.ui.activity.ActivityViewModel
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** the app past its paywall (countOpen >= 4) on the scan screen; today's identify count is kept (dayOfYear) */
fun AppDriver.atScan(): AppDriver {
    context.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countOpen", 4)
        .putInt("dayOfYear", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit()
    return launch().until { at(R.id.scanFragment) }
}

/** a solid-colour photo, which the stand-in server ranks by its colour */
fun AppDriver.photo(rgb: Int): String {
    val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 32) for (y in 0 until 32) image.setRGB(x, y, rgb)
    val file = File.createTempFile("bird", ".png", context.cacheDir)
    ImageIO.write(image, "png", file)
    return Uri.fromFile(file).toString()
}

/** from the scan screen to the edit screen and on to the identify dialog, as the edit screen goes */
fun AppDriver.identify(uri: String): AppDriver {
    navController().navigate(R.id.action_scanFragment_to_editFragment, bundleOf("uri_photo" to uri))
    run(500)
    navController().navigate(R.id.action_editFragment_to_identifyDialog, bundleOf("uri" to uri))
    return run(200)
}

/** the result screen for a solid-colour photo */
fun AppDriver.resultOf(rgb: Int): AppDriver = atScan().identify(photo(rgb)).until { at(R.id.resultFragment) }

fun AppDriver.back(): AppDriver {
    (resumed() as FragmentActivity).onBackPressedDispatcher.onBackPressed()
    return run(300)
}

fun AppDriver.activityModel() = ViewModelProvider(resumed() as FragmentActivity)[ActivityViewModel::class.java]

fun AppDriver.online(on: Boolean) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
}

/** runs the app until done holds (real time for the workers' HTTP), at most about 40 s */
fun AppDriver.until(done: () -> Boolean): AppDriver {
    val end = System.currentTimeMillis() + 40_000
    while (!done() && System.currentTimeMillis() < end) run(100)
    return this
}

fun AppDriver.at(id: Int) = runCatching { navController().currentDestination?.id == id }.getOrDefault(false)

inline fun <reified T : Fragment> AppDriver.fragment(): T =
    (resumed() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<T>().last()

fun AppDriver.history(): List<InsectModel> =
    runBlocking { (context.generatedComponent() as AppComponent).insectDao().observeAll().first() }

