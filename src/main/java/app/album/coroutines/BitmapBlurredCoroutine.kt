package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel

suspend fun bitmapBlurredCoroutine(vm: AlbumViewModel, path: String) {
    // The path is forwarded unchanged inside the event.
    vm.eventChannel.send(AlbumViewModel.UiEvent.BitmapBlurredEvent(path))
}
