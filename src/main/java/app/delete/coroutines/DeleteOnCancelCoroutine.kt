package app.delete.coroutines

import com.selderen.identifier.bird.ui.delete.DeleteViewModel

/**
 * Suspends if actionChannel cannot take the action yet.
 */
internal suspend fun DeleteViewModel.deleteOnCancelCoroutine() {
    actionChannel.send(DeleteViewModel.DeleteAction.BackPressed)
}
