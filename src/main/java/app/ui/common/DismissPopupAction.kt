package app.ui.common

import android.view.View

/**
 * Dismisses the shared popup, then runs the action.
 */
class DismissPopupAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupHolder.popupWindow.dismiss()
        action()
    }
}
