/*
 * Holds the page URL and turns back presses into one-shot BackEvent values, sent through a channel
 * and exposed as a flow that one collector consumes.
 */
package com.selderen.identifier.bird.ui.more_detail

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MoreResultDetailViewModel : BaseViewModel() {
    sealed class UiEvent {
        object BackEvent : UiEvent()
    }

    private val eventChannel = Channel<UiEvent>()

    val events = eventChannel.receiveAsFlow()

    var url = ""

    fun onBack() = viewModelScope.launch {
        eventChannel.send(UiEvent.BackEvent)
    }
}
