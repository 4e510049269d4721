/*
 * Emits a navigate-to-scan event that carries the given Uri in string form, without changing any
 * view model fields.
 */
package app.edit.coroutines

import android.net.Uri

import com.selderen.identifier.bird.ui.edit.EditViewModel
import kotlinx.coroutines.CoroutineScope

class EditCropPhotoCoroutine(private val vm: EditViewModel, private val path: Uri) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        events.send(EditViewModel.ViewEvent.NavigateToScan(path.toString()))
    }
}
