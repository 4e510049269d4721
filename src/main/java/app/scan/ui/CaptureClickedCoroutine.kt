package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction
import kotlinx.coroutines.delay

internal suspend fun ScanViewModel.captureClicked() {
    // With flash on, Retry is sent and one second passes before OpenGallery.
    if (flashEnabled) {
        actionChannel.send(ScanAction.Retry.instance)
        delay(1000)
    }
    actionChannel.send(ScanAction.OpenGallery.instance)
}
