package app.scan.ui;

import com.selderen.identifier.bird.ui.scan.ScanFragment;

import app.binding.BindingAdapters;
import app.databinding.ScanBinding;
import com.otaliastudios.cameraview.size.SizeSelectors;
import app.ui.fragment.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePreviewSizeRunnable implements Runnable {
    public final ScanFragment fragment;

    @Override
    public final void run() {
        BaseFragment fragment = this.fragment;
        int defaultCode = ScanFragment.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Before layout the camera view is 0 wide, so sizing is skipped until it has a real width.
        if (((ScanBinding) fragment.getBinding()).cameraView.getWidth() > 0) {
            ((ScanBinding) fragment.getBinding()).cameraView.setPreviewStreamSize(BindingAdapters.combine(BindingAdapters.fromWidth(((ScanBinding) fragment.getBinding()).cameraView.getWidth()), SizeSelectors.biggest()));
        }
    }

    public UpdatePreviewSizeRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }

}
