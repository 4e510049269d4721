package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel

internal suspend fun EditViewModel.editNotifyAdapterCoroutine(item: String) {
    // Only the option whose display equals item stays selected; with no match, none are.
    ratioOptions.forEach { it.isSelect = it.display == item }
    events.send(EditViewModel.ViewEvent.ShowSaved)
}
