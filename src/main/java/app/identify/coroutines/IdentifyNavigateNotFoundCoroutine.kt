package app.identify.coroutines

import com.selderen.identifier.bird.ui.identify.IdentifyViewModel

internal suspend fun IdentifyViewModel.navigateNotFound() {
    // Clears finished WorkManager records before reporting the empty result.
    workManager.pruneWork()
    // The empty list carries no matches to the result screen.
    eventChannel.send(IdentifyViewModel.UiEvent.NavigateToResult(uri, arrayListOf()))
}
