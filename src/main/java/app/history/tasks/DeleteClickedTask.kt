/*
 * Asks the view to show a delete dialog listing the currently selected birds.
 */
package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteClickedTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val selected = viewModel.getSelectedBirds()
        // With nothing selected, no dialog is requested and the press has no effect.
        if (selected.isNotEmpty()) {
            viewModel.events.send(HistoryViewModel.ViewEvent.ShowDeleteDialog(selected))
        }
    }
}
