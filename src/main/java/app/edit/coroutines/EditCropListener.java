/*
 * Bridges the cropper's completion callback to the edit view model: once cropping finishes, it
 * starts EditCropPhotoCoroutine with the cropped image's content uri.
 */
package app.edit.coroutines;

import androidx.lifecycle.ViewModelKt;

import com.canhub.cropper.CropImageView;
import com.selderen.identifier.bird.ui.edit.EditFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditCropListener implements CropImageView.OnCropImageCompleteListener {

    public final EditFragment fragment;

    public EditCropListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Launches in the view model's scope, so the work outlives the fragment's view and is
     * cancelled only when that view model is cleared.
     */
    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The saved crop's uri goes on to the identify step.
        BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditCropPhotoCoroutine(fragment.getViewModel(), result.getUriContent()));
    }
}
