package com.selderen.identifier.bird

import android.widget.ImageView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// What the host machine lacks, for every test (registered in robolectric.properties).

/** The GIF library's native decoder is not built for the JVM: a GIF resource shows as a plain ImageView shows it. */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
class GifStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun setResource(view: ImageView, isSrc: Boolean, resId: Int): Boolean = false
    }
}

/** The host has no EGL to ask for the largest texture: the cropper takes its own fallback, 2048. */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
class NoEgl {
    @Implementation fun getMaxTextureSize(): Int = 2048
}
