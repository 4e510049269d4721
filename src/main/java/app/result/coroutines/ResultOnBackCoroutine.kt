package app.result.coroutines

import com.selderen.identifier.bird.ui.result.ResultViewModel

internal suspend fun ResultViewModel.onBack() {
    actionChannel.send(ResultViewModel.ResultAction.Share)
}
