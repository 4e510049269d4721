package app.ui.common

import android.view.View

/**
 * Closes the shared popup, then runs the action.
 */
class PopupCloseAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupHolder.popupWindow.dismiss()
        action()
    }
}
