package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel

internal suspend fun EditViewModel.editDoneCoroutine() {
    // Changes no state here; it only emits SaveCrop.
    events.send(EditViewModel.ViewEvent.SaveCrop)
}
