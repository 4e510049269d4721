/*
 * Extension that closes identify by sending Cancelled as a UI event.
 */
package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel

internal suspend fun IdentifyViewModel.navigateBack() {
    eventChannel.send(IdentifyViewModel.UiEvent.Cancelled)
}
