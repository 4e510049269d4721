package app.ui.common

import android.widget.PopupWindow

/**
 * The one PopupWindow the history rows share; each use replaces its content and dismiss listener.
 */
object PopupHolder {
    val popupWindow = PopupWindow()
}
