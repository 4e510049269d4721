package app.ui.common

import android.app.Dialog
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Dismisses the dialog held in the ref, which is filled once the dialog is created.
 */
class PermissionDialogListener(private val dialogRef: Ref.ObjectRef<Dialog>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogRef.element.dismiss()
    }
}
