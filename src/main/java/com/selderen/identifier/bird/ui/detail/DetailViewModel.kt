/*
 * Holds the detail screen's display values and a one-shot back event. Every property initializer
 * runs while items is still empty, so the values start as empty strings, 0, false and an empty Uri
 * until the fragment overwrites them. A back press is sent through a channel and read by the
 * fragment as a flow.
 */
package com.selderen.identifier.bird.ui.detail

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.insect.model.IdentifyResult
import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class DetailViewModel : BaseViewModel() {
    val items = ArrayList<IdentifyResult>()
    var wikiUrl =
        if (items.isEmpty()) "" else "https://en.wikipedia.org/wiki/${Uri.encode(items.first().name)}"
    @JvmField
    var uri= if (items.isEmpty()) Uri.parse("") else Uri.parse(items.first().listImage[0])
    @JvmField
    var accuracy = if (items.isEmpty()) 0 else items.first().accurate.roundToInt()
    @JvmField
    var hasMorePages = !items.isEmpty() && items.first().listImage.size > 1
    @JvmField
    var title = if (items.isEmpty()) "" else items.first().name
    @JvmField
    var summary = if (items.isEmpty()) "" else items.first().species
    var extract = if (items.isEmpty()) "" else items.first().extract
    /**
     * A Channel with default capacity is a rendezvous channel, so send suspends until the
     * fragment's collector receives; launching in viewModelScope keeps the caller from blocking.
     */
    private val eventFlow = Channel<UiEvent>()
    /**
     * receiveAsFlow hands each event to a single collector and never replays it.
     */
    val eventChannel = eventFlow.receiveAsFlow()

    fun onBackPress() = viewModelScope.launch {
        eventFlow.send(UiEvent.Back)
    }

    sealed class UiEvent {
        object Back : UiEvent()
    }
}
