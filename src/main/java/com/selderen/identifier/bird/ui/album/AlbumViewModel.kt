/*
 * Holds the album screen's state. The selected bucket name is kept in the saved state, and pushing
 * it into bucketData makes a flow reload the bucket lists through LoadImagesCoroutine. A media
 * store observer is registered at construction and unregistered in onCleared; on each change it
 * resets the selection to all photos and reloads. UI events reach the screen through a channel.
 */
package com.selderen.identifier.bird.ui.album

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.insect.model.Bucket
import app.insect.model.UriModel
import app.album.repository.LoadImagesCoroutine
import app.album.repository.AlbumRepository
import app.album.coroutines.AlbumContentObserver
import app.album.coroutines.UpdateNameBucketCoroutine
import app.base.AndroidBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AlbumViewModel @Inject constructor(
    application: Application,
    val repository: AlbumRepository,
    private val savedState: SavedStateHandle
) :
    AndroidBaseViewModel(application) {
    /**
     * Restores the last chosen bucket after process death and falls back to "All Photo" when
     * nothing was saved.
     */
    var bucketName: String = savedState.get<String>("name_bucket") ?: "All Photo"

    val bucketData = MutableLiveData(bucketName)
    /**
     * flatMapLatest cancels any load still running when a new name arrives, so only the latest
     * selection emits. The inner flow hands its collector to loadImages, which emits the lists.
     */
    val albumFlow: Flow<List<Bucket>> = bucketData.asFlow().flatMapLatest {
        flow { LoadImagesCoroutine(getApplication<Application>(), repository).loadImages(this) }
    }
    val albumList = mutableListOf<Bucket>()
    /**
     * The flow is collected only while this LiveData has active observers.
     */
    val albums: LiveData<List<Bucket>> = albumFlow.asLiveData()
    val imagesLiveData = MutableLiveData<List<UriModel>>()
    var contentLoaded: ObservableBoolean = ObservableBoolean(true)
    private var mediaObserver: ContentObserver


    init {
        val contentResolver = getApplication<Application>().contentResolver
        // Reset to all photos and reload whenever the media store changes
        mediaObserver = AlbumContentObserver({ _ ->
            albumList.clear()
            // setBucket must run first so that bucketData receives the reset name. Assigning value
            // directly is allowed here because the observer's Handler runs on the main looper.
            setBucket("All Photo")
            bucketData.value = bucketName
            // Launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
            viewModelScope.launch(block = UpdateNameBucketCoroutine(this@AlbumViewModel))
        }, Handler(Looper.getMainLooper())).also {
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, it
            )
        }
    }

    /**
     * The default channel has no buffer, so a send suspends until a collector of events takes it,
     * and each event reaches only one collector.
     */
    val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    override fun onCleared() {
        // Without this, the resolver keeps the observer, and through its callback this ViewModel,
        // alive after clearing.
        getApplication<Application>().contentResolver.unregisterContentObserver(mediaObserver)
    }


    /**
     * Updates only the name and the saved state. It does not reload, so callers must also set
     * bucketData to start a new load.
     */
    fun setBucket(value: String) {
        bucketName = value
        savedState["name_bucket"] = value
    }

    sealed class UiEvent {
        object ShowBucketListEvent : UiEvent()
        object UpdateNameBucketEvent : UiEvent()
        object BackClickedEvent : UiEvent()
        object BucketListHiddenEvent : UiEvent()
        data class BitmapBlurredEvent(val uri: String) : UiEvent()
    }
}
