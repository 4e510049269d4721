package app.result.coroutines

import com.selderen.identifier.bird.ui.result.ResultViewModel

internal suspend fun ResultViewModel.onViewInfo() {
    actionChannel.send(ResultViewModel.ResultAction.HomeClicked)
}
