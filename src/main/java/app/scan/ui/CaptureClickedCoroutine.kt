package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction
import kotlinx.coroutines.delay

internal suspend fun ScanViewModel.captureClicked() {
    // With flash on, TorchOn is sent and one second passes before TakePicture.
    if (flashEnabled) {
        actionChannel.send(ScanAction.TorchOn.instance)
        delay(1000)
    }
    actionChannel.send(ScanAction.TakePicture.instance)
}
