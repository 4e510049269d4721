package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel

internal suspend fun EditViewModel.editRotateLtrCoroutine() {
    // flipRatio runs first, so its change is done before the event goes out.
    flipRatio()
    events.send(EditViewModel.ViewEvent.ShowLoading)
}
