package app.edit.coroutines

import com.selderen.identifier.bird.ui.edit.EditViewModel
import app.insect.model.RatioCrop

internal suspend fun EditViewModel.editAspectRatioCoroutine(item: RatioCrop) {
    // "Free" drops the fixed ratio; any other option is stored as "X:Y", for example 16:9.
    val event = if (item.display == "Free") {
        ratio = "Free"
        EditViewModel.ViewEvent.Close
    } else {
        ratio = "${item.ratioX}:${item.ratioY}"
        EditViewModel.ViewEvent.ChangeCrop(item.ratioX, item.ratioY)
    }

    ratioText.value = this.ratio

    events.send(event)
}
