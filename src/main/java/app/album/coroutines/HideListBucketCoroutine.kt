/*
 * Sends BucketListHiddenEvent on the view model's event channel, the same event
 * BucketSelectedCoroutine sends after applying a bucket.
 */
package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

class HideListBucketCoroutine(private val vm: AlbumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.eventChannel.send(AlbumViewModel.UiEvent.BucketListHiddenEvent)
    }
}
