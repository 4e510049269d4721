/*
 * Run as a suspending function of a coroutine scope, it sends ClearSelection through the view
 * model's events.
 */
package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class BackClickedTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.events.send(HistoryViewModel.ViewEvent.ClearSelection)
    }
}
