/*
 * Backs a list of saved birds that is observed from the repository DAO as LiveData, with a select
 * mode for flagging items for bulk actions. selectMode and allSelected start from saved-state
 * arguments and are plain fields, so observers see changes only after refreshSelection copies
 * them, with the flagged count, into selectionState. Flags are written onto the items in
 * birds.value. Screen reactions go out through an unbuffered channel read as a flow, and the back,
 * update, delete and leave-select actions are handed to task objects that receive this model.
 */
package com.selderen.identifier.bird.ui.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.insect.model.InsectModel
import app.album.repository.BirdRepository
import androidx.databinding.ObservableBoolean
import app.history.tasks.BackDeviceTask
import app.history.tasks.DeletePlantsTask
import app.history.tasks.DisableSelectContinuation
import app.history.tasks.UpdatePlantTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    val repository: BirdRepository,
    state: SavedStateHandle
) : BaseViewModel() {
    @JvmField
    var selectMode = state.get<Boolean?>("select") ?: false
    @JvmField
    var allSelected = state.get<Boolean?>("select_all") ?: false
    /**
     * Holds (select mode, all selected, selected count); the count starts at 0 whatever the items'
     * flags are.
     */
    val selectionState = MutableLiveData(
        Triple(
            selectMode,
            allSelected,
            0
        )
    )

    private var birdsFlow = repository.birdDao.observeAll()
    @JvmField
    val birds = birdsFlow.asLiveData()
    @JvmField
    val birdList = mutableListOf<InsectModel>()
    @JvmField
    var isEmpty = ObservableBoolean(false)


    /**
     * In select mode, toggles the selection of [plant]; otherwise navigates to search
     * and, after 500 ms, updates it in the repository.
     * */
    fun onBirdSelected(plant: InsectModel) = viewModelScope.launch {
        if (selectMode) {
            // Falls back to the passed item when the list is not loaded or lacks its id; that
            // toggle then has no effect on the counts below.
            val currentBird = birds.value?.firstOrNull { it.id == plant.id } ?: plant
            currentBird.flagged = !currentBird.flagged

            val totalBirds = birds.value?.size ?: 0
            val selectedCount = birds.value?.count { it.flagged } ?: 0

            // Example: 3 birds with 3 flagged gives true, and an empty or unloaded list gives
            // false.
            allSelected = totalBirds > 0 && selectedCount == totalBirds
            // indexOf matches by equals, not by id; a miss gives -1, so the whole selection is
            // refreshed instead of one row.
            val index = birds.value?.indexOf(plant) ?: -1

            refreshSelection(this@HistoryViewModel)
            if (index != -1) {
                events.send(ViewEvent.RefreshDataAtPosition(index))
            } else {
                events.send(ViewEvent.SelectionChanged)
            }
            return@launch
        }
        events.send(ViewEvent.NavigateToSearch(plant))
        // send suspends until the event is collected, so the 500 ms wait begins only after the
        // screen has taken it.
        delay(500)
        repository.birdDao.update(plant)
    }

    fun back() = viewModelScope.launch { BackDeviceTask(this@HistoryViewModel)() }

    fun updatePlant() = viewModelScope.launch { UpdatePlantTask(this@HistoryViewModel)() }

    fun onDeleteConfirmed(plants: List<InsectModel>) = viewModelScope.launch(block = DeletePlantsTask(plants, this))

    @Suppress("UNCHECKED_CAST")
    fun disableSelectMode() = viewModelScope.launch(block = DisableSelectContinuation(this, null) as suspend CoroutineScope.() -> Unit)

    fun getSelectedBirds(): List<InsectModel> {
        // Empty while the list has not loaded.
        return birds.value?.filter { it.flagged } ?: listOf()
    }

    /**
     * The first tap enters select mode with all flags cleared; later taps switch between all
     * flagged and none, and each branch marks every item saved.
     */
    fun onSelectClicked() = viewModelScope.launch {
        if (!selectMode) {
            birds.value?.forEach {
                it.saved = true
                it.flagged = false
            }
            selectMode = true
        } else {
            if (allSelected) {
                birds.value?.forEach {
                    it.saved = true
                    it.flagged = false
                }
                allSelected = false
            } else {
                birds.value?.forEach {
                    it.saved = true
                    it.flagged = true
                }
                allSelected = true
            }
        }
        refreshSelection(this@HistoryViewModel)
        events.send(ViewEvent.SelectionChanged)
    }


    val events = Channel<ViewEvent>()
    val eventFlow: Flow<ViewEvent> = events.receiveAsFlow()

    sealed class ViewEvent {
        // Dialog events
        data class SharePlants(val url: String) : ViewEvent()
        data class ShowDeleteDialog(val insects: List<InsectModel>) : ViewEvent()

        // Navigate events
        data class NavigateToSearch(val insect: InsectModel) : ViewEvent()

        object SelectionChanged : ViewEvent()
        object ClearSelection : ViewEvent()
        data class RefreshDataAtPosition(val index: Int) : ViewEvent()
    }

    companion object {
        @JvmStatic
        fun refreshSelection(model: HistoryViewModel) {
            model.selectionState.value =
                Triple(model.selectMode, model.allSelected, model.getSelectedBirds().size)
        }
    }
}
