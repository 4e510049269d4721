/*
 * When run in a coroutine scope, sends the back-pressed action into the delete view model's action
 * channel.
 */
package app.delete.coroutines

import com.selderen.identifier.bird.ui.delete.DeleteViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteOnCancelCoroutine(private val vm: DeleteViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        actionChannel.send(DeleteViewModel.DeleteAction.BackPressed.instance)
    }
}
