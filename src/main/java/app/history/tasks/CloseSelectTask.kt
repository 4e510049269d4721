/*
 * Leaves select mode: turns off select mode and select-all, clears saved and flagged on each
 * loaded bird, refreshes selection and sends SelectionChanged.
 */
package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class CloseSelectTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.selectMode = false
        viewModel.allSelected = false

        // A null birds value skips the reset, but the refresh and event still run.
        viewModel.birds.value?.forEach {
            it.saved = false
            it.flagged = false
        }
        HistoryViewModel.refreshSelection(viewModel)
        viewModel.events.send(HistoryViewModel.ViewEvent.SelectionChanged)
    }
}
