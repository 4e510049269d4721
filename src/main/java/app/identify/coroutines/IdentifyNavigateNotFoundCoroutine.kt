/*
 * Prunes finished WorkManager work records, then asks the UI to open the result screen for the
 * current uri with an empty match list.
 */
package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel
import kotlinx.coroutines.CoroutineScope

class IdentifyNavigateNotFoundCoroutine(private val vm: IdentifyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        workManager.pruneWork()
        eventChannel.send(IdentifyViewModel.UiEvent.NavigateToResult(uri, arrayListOf()))
    }
}
