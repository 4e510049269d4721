package app.preview.coroutines

import com.selderen.identifier.bird.ui.preview.PreviewViewModel

/**
 * Dismissing the preview is reported as a back press.
 */
internal suspend fun PreviewViewModel.onDismiss() {
    actionChannel.send(PreviewViewModel.PreviewAction.BackPressed)
}
