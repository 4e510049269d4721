package app.ui.common

import android.content.DialogInterface

/**
 * Runs the callback when the dialog is cancelled.
 */
class CancelCallbackListener(private val callback: () -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callback()
    }
}
