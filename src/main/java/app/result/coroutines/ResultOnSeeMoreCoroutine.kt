/*
 * Copies the results list without its first entry, then sends SeeMoreClicked on the result view
 * model's action channel.
 */
package app.result.coroutines

import com.selderen.identifier.bird.ui.result.ResultViewModel
import kotlinx.coroutines.CoroutineScope

class ResultOnSeeMoreCoroutine(private val vm: ResultViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        val newResults =
            results
                .toMutableList()
                .apply {
                    // Throws IndexOutOfBoundsException when results is empty, so the action is
                    // then never sent.
                    removeAt(0)
                }
        actionChannel.send(ResultViewModel.ResultAction.SeeMoreClicked.instance)
    }
}
