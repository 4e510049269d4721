package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel

class DeleteClickedTask(
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        val selected = viewModel.getSelectedBirds()
        // With nothing selected, no dialog is shown; the dialog gets the selected list itself.
        if (selected.isNotEmpty()) {
            viewModel.events.send(HistoryViewModel.ViewEvent.ShowDeleteDialog(selected))
        }
    }
}
