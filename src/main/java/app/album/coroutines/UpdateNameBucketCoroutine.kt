package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel

suspend fun updateNameBucketCoroutine(vm: AlbumViewModel) {
    // send suspends until the channel accepts the event.
    vm.eventChannel.send(AlbumViewModel.UiEvent.UpdateNameBucketEvent)
}
