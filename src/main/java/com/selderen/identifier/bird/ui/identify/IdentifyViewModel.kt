/*
 * Saves an identification result to the history table and turns it into a one-shot navigation
 * event for IdentifyDialog. It exposes WorkManager LiveData for the "Identify" and "TokenReceived"
 * tags, plus an unbuffered Channel read as a Flow, so each event reaches one collector once.
 * onSaveHistory stores the first JSON result, parses all of them, prunes finished work and then
 * sends NavigateToResult.
 */
package com.selderen.identifier.bird.ui.identify

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.base.AndroidBaseViewModel
import app.insect.model.IdentifyResult
import app.insect.model.InsectModel
import app.bird.dao.BirdDao
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class IdentifyViewModel(
    application: Application,
    val insectDao: BirdDao,
    state: SavedStateHandle
) : AndroidBaseViewModel(application) {
    /**
     * Read from the saved navigation arguments; an absent value becomes empty, which onSaveHistory
     * treats as having no image uri.
     */
    @JvmField
    val uri = state.get<String>("uri") ?: ""

    @JvmField
    val workManager: WorkManager = WorkManager.getInstance(application)

    val identifyWorkInfo: LiveData<List<WorkInfo>> = workManager
        .getWorkInfosByTagLiveData("Identify")

    val tokenWorkInfo: LiveData<List<WorkInfo>> = workManager
        .getWorkInfosByTagLiveData("TokenReceived")

    /**
     * Channel() has no buffer, so send suspends until the dialog's collector receives the event.
     */
    val eventChannel = Channel<UiEvent>()
    val eventFlow: Flow<UiEvent> = eventChannel.receiveAsFlow()

    sealed class UiEvent {
        data class NavigateToResult(val uriString: String, val listResults: List<IdentifyResult>) : UiEvent()
        object Cancelled : UiEvent()
    }


    /**
     * insects must hold at least one JSON string, because first() is read, and the first entry is
     * the result saved to history.
     */
    fun onSaveHistory(insects: List<String>, isCheckCache: Boolean): Job = viewModelScope.launch {
        val gson = Gson()
        val identifyResult = gson.fromJson(insects.first(), IdentifyResult::class.java)
        val identifyUrl = "https://en.wikipedia.org/wiki/${identifyResult.name}"
        insectDao.upsert(
            InsectModel(
                identifyResult.name,
                if (uri.isNotEmpty()) {
                    uri
                } else if (identifyResult.listImage.isNotEmpty()) {
                    identifyResult.listImage[0]
                } else {
                    ""
                },
                identifyUrl,
                System.currentTimeMillis(),
                0
            ),
            isCheckCache
        )

        val listResults =  arrayListOf<IdentifyResult>()
        insects.forEach { item ->
            listResults.add(gson.fromJson(item, IdentifyResult::class.java))
        }
        // Removes finished work records, so a later observer of either tag does not pick up this
        // old finished job.
        workManager.pruneWork()
        // Sent only after the upsert, so the result screen opens with the history entry already
        // written.
        eventChannel.send(UiEvent.NavigateToResult(uri, listResults))
    }
}
