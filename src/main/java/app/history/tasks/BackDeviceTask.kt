/*
 * Handles a back press: in select mode it leaves that mode, turns off select-all and clears saved
 * and flagged on each loaded bird; otherwise it asks the view to clear selection.
 */
package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel

class BackDeviceTask(
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        when {
            viewModel.selectMode -> {
                viewModel.selectMode = false
                viewModel.allSelected = false

                viewModel.birds.value?.forEach {
                    it.saved = false
                    it.flagged = false
                }

                // Runs only after the flags are reset, so it works from the cleared state.
                HistoryViewModel.refreshSelection(viewModel)
                viewModel.events.send(HistoryViewModel.ViewEvent.SelectionChanged)
            }

            else -> {
                viewModel.events.send(HistoryViewModel.ViewEvent.ClearSelection)
            }
        }
    }
}
