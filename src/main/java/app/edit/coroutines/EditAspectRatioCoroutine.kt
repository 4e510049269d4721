/*
 * Applies a chosen crop ratio option. It stores the ratio text in the view model, publishes it
 * through ratioText, then emits the matching crop event.
 */
package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel
import kotlinx.coroutines.CoroutineScope
import app.insect.model.RatioCrop

class EditAspectRatioCoroutine(private val item: RatioCrop, private val vm: EditViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope): Unit = with(vm) {
        // Only the exact display text "Free" chooses free cropping; any other option uses its
        // ratioX and ratioY values.
        val event = if (item.display == "Free") {
            ratio = "Free"
            EditViewModel.ViewEvent.FreeRatio
        } else {
            // For example, ratioX 16 and ratioY 9 give "16:9".
            ratio = "${item.ratioX}:${item.ratioY}"
            EditViewModel.ViewEvent.ChangeCrop(item.ratioX, item.ratioY)
        }

        ratioText.value = this.ratio

        events.send(event)
    }
}
