package app.edit.coroutines

import android.net.Uri

import com.selderen.identifier.bird.ui.edit.EditViewModel

internal suspend fun EditViewModel.editCropPhotoCoroutine(path: Uri) {
    // The event carries the Uri's string form, not the Uri itself.
    events.send(EditViewModel.ViewEvent.NavigateToScan(path.toString()))
}
