/*
 * Ignores the given scope and only sends Cancelled on the view model's event channel, suspending
 * until it is accepted.
 */
package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel
import kotlinx.coroutines.CoroutineScope

class IdentifyOnBackCoroutine(private val vm: IdentifyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        eventChannel.send(IdentifyViewModel.UiEvent.Cancelled)
    }
}
