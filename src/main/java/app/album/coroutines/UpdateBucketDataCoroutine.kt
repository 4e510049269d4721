/*
 * Hands the previous albumList and the current albums value to the repository's updateAlbums, then
 * refills albumList from that current value, using an empty list when it is null.
 */
package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

class UpdateBucketDataCoroutine(private val vm: AlbumViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val repo = vm.repository
        val albums = vm.albumList
        val updatedAlbums = vm.albums.value
        repo.updateAlbums(albums, updatedAlbums)
        vm.albumList.clear()
        vm.albumList.addAll(vm.albums.value ?: arrayListOf())
    }
}
