package app.history.tasks

import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class UpdatePlantTask(
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The stored list is updated off the main thread before the selection state is refreshed
        viewModel.repository.updateData(
            viewModel.birdList,
            viewModel.birds.value
        )
        // This is read only after the IO update has finished.
        val selected = viewModel.getSelectedBirds()
        // Order is select mode, all-selected flag, selected count, e.g. (true, false, 3).
        viewModel.selectionState.value =
            Triple(
                first = viewModel.selectMode,
                second = viewModel.allSelected,
                third = selected.size
            )
        // invoke returns before saving finishes, and cancelling the caller does not cancel the
        // save.
        viewModel.saveData()
    }
}
