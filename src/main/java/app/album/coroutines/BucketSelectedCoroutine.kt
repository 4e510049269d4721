/*
 * Applies a chosen bucket: stores its name on the view model, marks as selected every album whose
 * name matches, publishes the bucket's images, then asks the UI to hide the bucket list.
 */
package app.album.coroutines

import app.insect.model.Bucket
import com.selderen.identifier.bird.ui.album.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

class BucketSelectedCoroutine(private val vm: AlbumViewModel, private val bucket: Bucket) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.setBucket(bucket.name)
        (vm.albums.value ?: arrayListOf()).forEach { it.selected = bucket.name == it.name }
        vm.imagesLiveData.value = bucket.images
        vm.eventChannel.send(AlbumViewModel.UiEvent.BucketListHiddenEvent)
    }
}
