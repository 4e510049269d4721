/*
 * Sends a delete-history action holding a new ArrayList copied from the view model's current
 * history, not the history collection itself.
 */
package app.delete.coroutines

import com.selderen.identifier.bird.ui.delete.DeleteViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteOnDeleteCoroutine(private val vm: DeleteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        actionChannel.send(DeleteViewModel.DeleteAction.DeleteHistory(ArrayList(history)))
    }
}
