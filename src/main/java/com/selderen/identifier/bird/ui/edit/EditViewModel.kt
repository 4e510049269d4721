/*
 * Holds the crop screen's state: the photo URI read from saved state, the current ratio label
 * mirrored into LiveData, and a fixed list of ratio choices. Screen events go through an
 * unbuffered channel read as a flow, so each send suspends until a collector takes it, and each
 * event reaches only one collector. flipRatio swaps the ratio's orientation and republishes the
 * label.
 */
package com.selderen.identifier.bird.ui.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.insect.model.RatioCrop
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditViewModel(state: SavedStateHandle) : BaseViewModel() {

    /**
     * Null when the saved state has no "uri_photo" entry.
     */
    val photoUri: String? = state.get("uri_photo")

    var ratio = "Free"
    /**
     * Seeded once from ratio; later changes to ratio show up here only when something sets it
     * again, as flipRatio does.
     */
    val ratioText = MutableLiveData(ratio)

    val events = Channel<ViewEvent>()
    val eventFlow: Flow<ViewEvent> = events.receiveAsFlow()
    /**
     * Waits 100 ms before sending; since it runs in viewModelScope, the event is dropped if the
     * model is cleared during the wait.
     */
    fun onBackClicked() = viewModelScope.launch {
        delay(100)
        events.send(ViewEvent.ReturnToPrevious)
    }

    var ratioOptions = arrayListOf(
        RatioCrop("Free", 0, 0, true),
        RatioCrop("1:1", 1, 1),
        RatioCrop("3:2", 3, 2),
        RatioCrop("2:3", 2, 3),
        RatioCrop("4:5", 4, 5),
        RatioCrop("5:4", 5, 4),
        RatioCrop("9:16", 9, 16),
        RatioCrop("16:9", 16, 9),
    )

    companion object {
        // Example: "4:5" becomes "5:4" and "16:9" becomes "9:16", while "1:1", "Free" and any
        // other label stay unchanged.
        fun flipRatio(model: EditViewModel) {
            when (model.ratio) {
                "1:1" -> model.ratio = "1:1"
                "2:3" -> model.ratio = "3:2"
                "3:2" -> model.ratio = "2:3"
                "4:5" -> model.ratio = "5:4"
                "5:4" -> model.ratio = "4:5"
                "9:16" -> model.ratio = "16:9"
                "16:9" -> model.ratio = "9:16"
            }
            // Runs on every call, even when the label did not change, and uses setValue, so it
            // must be called on the main thread.
            model.ratioText.value = model.ratio
        }
    }


    sealed class ViewEvent {
        object ReturnToPrevious : ViewEvent()
        object RotateRight : ViewEvent()
        object RotateLeft : ViewEvent()
        object FreeRatio : ViewEvent()
        object FlipHorizontal : ViewEvent()
        object SaveCrop : ViewEvent()
        object ShowGallery : ViewEvent()
        object RatioChanged : ViewEvent()
        data class ChangeCrop(val ratioX: Int, val ratioY: Int) : ViewEvent()
        data class NavigateToScan(val uri: String) : ViewEvent()
        object ShowPreview : ViewEvent()
    }

}
