/*
 * Requests the bucket list through ShowBucketListEvent only while the view model's contentLoaded
 * flag reads false; otherwise invoking it does nothing.
 */
package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

class ShowListBucketCoroutine(private val vm: AlbumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!vm.contentLoaded.get()) {
            vm.eventChannel.send(AlbumViewModel.UiEvent.ShowBucketListEvent)
        }
    }
}
