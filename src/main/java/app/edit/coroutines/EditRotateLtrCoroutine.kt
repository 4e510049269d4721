/*
 * Calls flipRatio on the view model before emitting RotateRight, so that call completes ahead of
 * the rotate event.
 */
package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel
import kotlinx.coroutines.CoroutineScope

class EditRotateLtrCoroutine(private val vm: EditViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        EditViewModel.flipRatio(this)
        events.send(EditViewModel.ViewEvent.RotateRight)
    }
}
