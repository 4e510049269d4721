package app.edit.coroutines;

import com.selderen.identifier.bird.ui.edit.EditFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Keeps the edit fragment so crop callbacks can reach it.
 */
public final class EditCropListener implements CropImageView.d_2 {

    public final EditFragment fragment;

    public EditCropListener(EditFragment fragment) {
        this.fragment = fragment;
    }

}
