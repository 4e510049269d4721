/*
 * Holds the result list for the see-more screen and a one-shot close event. buildData runs
 * UpdateDataCoroutine in viewModelScope to fill results, and onClose sends CloseEvent on a channel
 * that the fragment collects.
 */
package com.selderen.identifier.bird.ui.more

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.insect.model.IdentifyResult
import app.base.BaseViewModel
import app.ui.more.UpdateDataCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MoreResultViewModel() : BaseViewModel() {

    /**
     * Rendezvous channel: each send suspends until a collector receives it, and receiveAsFlow
     * hands each event to exactly one collector, with no replay after recreation.
     */
    private val closeChannel = Channel<UiEvent>()
    val closeEvents = closeChannel.receiveAsFlow()

    @JvmField
    val results = MutableLiveData<List<IdentifyResult>>()

    /**
     * The returned Job lets a caller cancel the build; viewModelScope also cancels it when the
     * view model is cleared.
     */
    fun buildData(listResult: List<IdentifyResult>): Job {
        // Publishes every result but the first, ranked from 0.
        return viewModelScope.launch(block = UpdateDataCoroutine(listResult, this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onClose(): Job {
        return viewModelScope.launch {
            closeChannel.send(UiEvent.CloseEvent)
        }
    }

    sealed class UiEvent {
        object CloseEvent : UiEvent()
    }
}
