package app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import java.io.File

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observe(this) { action(it) }
}

fun isSdkAtLeast(api: Int): Boolean = Build.VERSION.SDK_INT >= api

/**
 * The folder named [name] in the app's first external media directory, created when missing, or
 * the app's files directory when there is no such media directory.
 */
fun getOutputMediaDirectory(activity: Activity, name: String): File {
    val mediaDir = activity.externalMediaDirs.firstOrNull()?.let {
        File(it, name).apply { mkdirs() }
    }
    return if (mediaDir != null && mediaDir.exists()) mediaDir else activity.filesDir
}

/**
 * True when the status bar is taller than the standard 24dp, which is how a screen with a notch
 * (display cutout) shows.
 */
fun isFullScreenSupported(): Boolean {
    val resources = Resources.getSystem()
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (id <= 0) return false
    return resources.getDimensionPixelSize(id) > 24 * resources.displayMetrics.density
}

@Suppress("DEPRECATION")
fun Context.isOnline(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

fun ImageView.loadGif(@DrawableRes id: Int) {
    Glide.with(this).asGif().load(id).into(this)
}

val <T> T.exhaustive: T
    get() = this

/**
 * Nothing is done with a result's key.
 */
@Suppress("UNUSED_PARAMETER")
fun handleResultKey(key: String?) {
}
