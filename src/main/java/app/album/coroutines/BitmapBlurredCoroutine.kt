/*
 * Wraps the given path in a BitmapBlurredEvent and sends it on the view model's event channel,
 * carrying no other data.
 */
package app.album.coroutines

import com.selderen.identifier.bird.ui.album.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

class BitmapBlurredCoroutine(private val vm: AlbumViewModel, private val path: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        vm.eventChannel.send(AlbumViewModel.UiEvent.BitmapBlurredEvent(path))
    }
}
