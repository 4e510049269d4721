package app.history.tasks

import app.insect.model.InsectModel
import com.selderen.identifier.bird.ui.history.HistoryViewModel

class DeletePlantsTask(
    private val plants: List<InsectModel>,
    private val viewModel: HistoryViewModel
) {
    suspend operator fun invoke() {
        // Rows are matched only by id; other model fields are ignored.
        viewModel.repository.birdDao.deleteByIds(
            plants.map { it.id }
        )
    }
}
