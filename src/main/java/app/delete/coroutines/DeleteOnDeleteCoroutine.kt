package app.delete.coroutines

import com.selderen.identifier.bird.ui.delete.DeleteViewModel

internal suspend fun DeleteViewModel.deleteOnDeleteCoroutine() {
    // Sends a copy of history, so later edits to the list leave the queued action unchanged.
    actionChannel.send(DeleteViewModel.DeleteAction.DeleteHistory(ArrayList(history)))
}
