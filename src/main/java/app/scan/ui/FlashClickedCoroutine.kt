/*
 * Flips flashEnabled first, so the ChangeFlash action sent afterwards carries the new flag value.
 */
package app.scan.ui

import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.ui.scan.ScanViewModel.ScanAction

internal suspend fun ScanViewModel.flashClicked() {
    flashEnabled = !flashEnabled
    actionChannel.send(ScanAction.ChangeFlash(flashEnabled))
}
