/*
 * Sets the camera preview stream size from the measured width of the scan fragment's camera view.
 */
package app.scan.ui;

import com.selderen.identifier.bird.ui.scan.ScanFragment;

import app.binding.BindingAdapters;
import com.otaliastudios.cameraview.size.SizeSelectors;

public final class UpdatePreviewSizeRunnable implements Runnable {
    public final ScanFragment fragment;

    @Override
    public final void run() {
        // Before layout the width is 0, so the preview size is left unchanged until the view has
        // been measured.
        if (fragment.getBinding().cameraView.getWidth() > 0) {
            // Combines a width-based selector from BindingAdapters with SizeSelectors.biggest()
            // and passes the result to the camera view.
            fragment.getBinding().cameraView.setPreviewStreamSize(BindingAdapters.combine(BindingAdapters.fromWidth(fragment.getBinding().cameraView.getWidth()), SizeSelectors.biggest()));
        }
    }

    public UpdatePreviewSizeRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

}
