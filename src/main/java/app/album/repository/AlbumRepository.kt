package app.album.repository

import app.insect.model.Bucket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no fields; instances carry no state.
 */
class AlbumRepository {
    /** Copies the selection of each old bucket onto the new bucket of the same name. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateAlbums(oldList: List<Bucket>, newList: List<Bucket>?) = withContext(
        Dispatchers.IO,
        AlbumUpdateContinuation(oldList, newList, null) as suspend CoroutineScope.() -> Unit
    )
}
