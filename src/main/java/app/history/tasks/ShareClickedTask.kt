/*
 * Sends the selected birds' wiki URLs to the view as one share text, or sends nothing when no bird
 * is selected.
 */
package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class ShareClickedTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val selected = viewModel.getSelectedBirds()
        if (selected.isNotEmpty()) {
            var urls = ""
            // Each URL is followed by a space and a newline, including the last.
            selected.forEach { url -> urls += url.wikiUrl + " \n" }
            viewModel.events.send(HistoryViewModel.ViewEvent.SharePlants(urls))
        }
    }
}
