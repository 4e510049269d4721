package app.result.coroutines

import com.selderen.identifier.bird.ui.result.ResultViewModel

internal suspend fun ResultViewModel.onSeeMore() {
        // toMutableList works on a copy, so results keeps its first entry.
        val newResults =
            results
                .toMutableList()
                .apply {
                    // Throws IndexOutOfBoundsException when results is empty.
                    removeAt(0)
                }
        actionChannel.send(ResultViewModel.ResultAction.SaveClicked)
    }
