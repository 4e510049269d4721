/*
 * Sends the horizontal-flip event through the edit view model's events channel, leaving the ratio
 * and options untouched.
 */
package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel
import kotlinx.coroutines.CoroutineScope

class EditFlipCoroutine(private val vm: EditViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        events.send(EditViewModel.ViewEvent.FlipHorizontal)
    }
}
