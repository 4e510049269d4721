/*
 * Sets isCapturing to true, then sends a NavigateToEdit action carrying photoPath on
 * actionChannel.
 */
package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction

internal suspend fun ScanViewModel.navigateToEdit(photoPath: String) {
    isCapturing = true
    actionChannel.send(ScanAction.NavigateToEdit(photoPath))
}
