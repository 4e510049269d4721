package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction

internal suspend fun ScanViewModel.facingClicked() {
    // Sends SwitchCamera only; no flag or state changes here.
    actionChannel.send(ScanAction.SwitchCamera.instance)
}
