package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction

internal suspend fun ScanViewModel.historyClicked() {
    // isCapturing is set first, then OpenHistory is sent.
    isCapturing = true
    actionChannel.send(ScanAction.OpenHistory.instance)
}
