package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel

/**
 * Back sends the same Cancelled event as navigateBack.
 */
internal suspend fun IdentifyViewModel.onBack() {
    eventChannel.send(IdentifyViewModel.UiEvent.Cancelled)
}
