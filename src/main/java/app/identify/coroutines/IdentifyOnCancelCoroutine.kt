/*
 * Cancels the identify job in WorkManager, then emits Cancelled on the view model's event channel.
 */
package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel
import kotlinx.coroutines.CoroutineScope

class IdentifyOnCancelCoroutine(private val vm: IdentifyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        // Only work enqueued under exactly this unique name is cancelled.
        workManager.cancelUniqueWork("insect_identify_worker")
        eventChannel.send(IdentifyViewModel.UiEvent.Cancelled)
    }
}
