/*
 * Deletes the given models from storage by passing all their ids in one batch to the repository's
 * bird DAO.
 */
package app.history.tasks

import app.insect.model.InsectModel
import com.selderen.identifier.bird.ui.history.HistoryViewModel
import kotlinx.coroutines.CoroutineScope

class DeletePlantsTask(
    private val plants: List<InsectModel>,
    private val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.repository.birdDao.deleteByIds(
            plants.map { it.id }
        )
    }
}
