package app.ui.common

import android.Manifest
import app.utils.isSdkAtLeast

/**
 * The permissions the scan screen asks for. Write access is only needed below Android 10.
 */
object PermissionGroups {
    /** What the album needs. */
    val storagePermissions: Array<String> = if (!isSdkAtLeast(29)) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** What the camera needs: the camera itself, and storage for the taken pictures. */
    val mediaPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA) + storagePermissions
}
