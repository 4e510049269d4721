/*
 * Gathers the photo URLs, from the first value of insects, that start with the file URI of output,
 * then enqueues a one-time CleanUpWorker request carrying output and those URLs.
 */
package app.scan.ui

import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.selderen.identifier.bird.ui.scan.ScanViewModel
import com.selderen.identifier.bird.workers.CleanUpWorker
import kotlinx.coroutines.flow.first
import java.io.File

/** Enqueues cleanup work with history of photos. */
internal suspend fun ScanViewModel.cleanUp(output: String) {
    val history = mutableListOf<String>()
    // A null first value skips the filter and leaves history empty, yet the work is still
    // enqueued.
    insects.first()?.filter {
        it.urlPhoto.startsWith(
            Uri.fromFile(
                File(output),
            ).toString(),
        )
    }?.forEach { history.add(it.urlPhoto) }
    OneTimeWorkRequestBuilder<CleanUpWorker>().setInputData(
        workDataOf(
            "SavePhoto" to output,
            "History" to history.toTypedArray(),
        ),
    ).build().also { workManager.enqueue(it) }
}
