/*
 * Turns a dismiss into the same BackPressed action used for back presses, sent on the preview view
 * model's action channel.
 */
package app.preview.coroutines

import com.selderen.identifier.bird.ui.preview.PreviewViewModel
import kotlinx.coroutines.CoroutineScope

class PreviewOnDismissCoroutine(private val vm: PreviewViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = with(vm) {
        actionChannel.send(PreviewViewModel.PreviewAction.BackPressed.instance)
    }
}
