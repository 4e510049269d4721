package app.ui.toast

import android.widget.Toast

/**
 * The one toast the screens share, so a new message replaces the shown one.
 */
object ToastHolder {
    @JvmField
    var toast: Toast? = null
}
