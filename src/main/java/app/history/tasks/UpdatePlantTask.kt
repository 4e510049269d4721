/*
 * Runs a history update with birdList and the current birds on the IO dispatcher, then publishes
 * select mode, select-all and the selected count as selectionState, then launches a save.
 */
package app.history.tasks

import androidx.lifecycle.viewModelScope
import app.album.repository.HistoryUpdateContinuation
import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdatePlantTask(
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        // The stored list is updated off the main thread before the selection state is refreshed
        withContext(Dispatchers.IO) {
            HistoryUpdateContinuation(
                viewModel.birdList,
                viewModel.birds.value,
                null
            ).invoke(this, null)
        }
        // withContext suspends until the IO block finishes, so this read comes only after that
        // update.
        val selected = viewModel.getSelectedBirds()
        viewModel.selectionState.value =
            Triple(
                first = viewModel.selectMode,
                second = viewModel.allSelected,
                third = selected.size
            )
        // Launched as its own coroutine, so invoke returns without waiting for the save.
        viewModel.viewModelScope.launch {
            SaveDataContinuation(viewModel, null).invoke(this, null)
        }
    }
}
