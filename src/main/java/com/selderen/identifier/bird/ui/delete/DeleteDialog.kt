/*
 * Shows a delete confirmation dialog bound to DeleteViewModel and reacts to its actions. A back
 * action closes the dialog. A delete action first publishes the chosen items under
 * "delete_request" for a listening fragment, then closes the dialog.
 */
package com.selderen.identifier.bird.ui.delete

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.DeleteBinding
import app.delete.coroutines.HiltDeleteDialog
import com.selderen.identifier.bird.R
import kotlinx.coroutines.flow.collect

class DeleteDialog : HiltDeleteDialog<DeleteBinding>() {
    override fun getLayoutId(): Int =  R.layout.dialog_delete

    private val viewModel: DeleteViewModel by viewModels()

    /**
     * Both the back action and a finished delete close the dialog through this one path.
     */
    override fun onDialogBackPressed() {
        findNavController().navigateUp()
    }



    override fun onViewBound() {
        binding.setModel(viewModel)

        // Collection pauses while the view is below STARTED and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.actions.collect {
                when(it) {
                    is DeleteViewModel.DeleteAction.BackPressed -> {
                        onDialogBackPressed()
                    }
                    is DeleteViewModel.DeleteAction.DeleteHistory -> {
                        // The result is set before navigating up, so the list stored under
                        // "delete_insect" is already waiting for the listener when the dialog is
                        // gone.
                        setFragmentResult(
                            "delete_request",
                            bundleOf(
                                "delete_insect" to  it.listDelete
                            )
                        )
                        onDialogBackPressed()
                    }
                }
            }
        }
    }
}
