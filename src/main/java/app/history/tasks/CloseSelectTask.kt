package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel

class CloseSelectTask(
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        viewModel.selectMode = false
        viewModel.allSelected = false

        viewModel.birds.value?.forEach {
            it.saved = false
            it.flagged = false
        }
        // Flags are cleared first so the refresh and event see no selected birds.
        viewModel.refreshSelection()
        viewModel.events.send(HistoryViewModel.ViewEvent.SelectionChanged)
    }
}
