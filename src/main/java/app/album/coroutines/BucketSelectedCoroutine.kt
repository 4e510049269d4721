package app.album.coroutines

import app.insect.model.Bucket
import com.selderen.identifier.bird.ui.album.AlbumViewModel

suspend fun bucketSelectedCoroutine(vm: AlbumViewModel, bucket: Bucket) {
    vm.setBucket(bucket.name)
    (vm.albums.value ?: arrayListOf()).forEach { it.selected = bucket.name == it.name }
    // LiveData.setValue must run on the main thread.
    vm.imagesLiveData.value = bucket.images
    vm.eventChannel.send(AlbumViewModel.UiEvent.BucketListHiddenEvent)
}
