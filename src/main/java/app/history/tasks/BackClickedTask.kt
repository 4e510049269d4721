package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel

class BackClickedTask(
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        // Only sends ClearSelection; the birds' selection flags are left as they are.
        viewModel.events.send(HistoryViewModel.ViewEvent.ClearSelection)
    }
}
