package app.ui.common

import android.widget.PopupWindow

/**
 * Runs the callback when the popup is dismissed.
 */
class DismissCallbackListener(private val callback: () -> Unit) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        callback()
    }
}
