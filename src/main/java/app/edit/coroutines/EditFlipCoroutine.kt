package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel

internal suspend fun EditViewModel.editFlipCoroutine() {
    // Changes no state here; it only emits an event.
    events.send(EditViewModel.ViewEvent.ShowCropResult)
}
