/*
 * Forwards a back click to the result view model as a BackClicked action; the scope argument is
 * unused.
 */
package app.result.coroutines

import com.selderen.identifier.bird.ui.result.ResultViewModel
import kotlinx.coroutines.CoroutineScope

class ResultOnBackCoroutine(private val vm: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        actionChannel.send(ResultViewModel.ResultAction.BackClicked.instance)
    }
}
