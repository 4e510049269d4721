/*
 * Updates which ratio option is selected, then emits RatioChanged through the events channel.
 */
package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel
import kotlinx.coroutines.CoroutineScope

class EditNotifyAdapterCoroutine(private val vm: EditViewModel, private val item: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        // Every option is set or cleared. If nothing matches, all end up unselected, and
        // duplicates of the display text all become selected.
        ratioOptions.forEach { it.isSelect = it.display == item }
        events.send(EditViewModel.ViewEvent.RatioChanged)
    }
}
