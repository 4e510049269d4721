package app.ui.common

import android.app.Dialog
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Cancels the dialog held in the ref, which is filled once the dialog is created, so its cancel
 * listener runs as for a cancel from outside.
 */
class PermissionDialogListener(private val dialogRef: Ref.ObjectRef<Dialog>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogRef.element.cancel()
    }
}
