package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction

internal suspend fun ScanViewModel.galleryClicked() {
    // isCapturing is set before OpenAlbum is sent, even if the send suspends.
    isCapturing = true
    actionChannel.send(ScanAction.OpenAlbum.instance)
}
