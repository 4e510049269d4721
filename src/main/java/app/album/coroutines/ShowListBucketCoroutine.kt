package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel

suspend fun showListBucketCoroutine(vm: AlbumViewModel) {
    // Once the content has loaded, this sends nothing.
    if (!vm.contentLoaded.isLoaded) {
        vm.eventChannel.send(AlbumViewModel.UiEvent.ShowBucketListEvent)
    }
}
