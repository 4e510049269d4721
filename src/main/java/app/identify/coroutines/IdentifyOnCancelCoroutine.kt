package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel

internal suspend fun IdentifyViewModel.onCancel() {
    // Cancels only work that was enqueued under this exact unique name.
    workManager.cancelUniqueWork("insect_identify_worker")
    eventChannel.send(IdentifyViewModel.UiEvent.Cancelled)
}
