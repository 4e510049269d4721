package app.scan.ui;

import androidx.lifecycle.ViewModelKt;

import com.otaliastudios.cameraview.FileCallback;
import com.selderen.identifier.bird.ui.scan.ScanFragment;
import com.selderen.identifier.bird.ui.scan.ScanViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

/**
 * Pairs a scan fragment with a file; both references are kept as given.
 * Once the picture is written, the saved file's path goes on to the edit screen.
 */
public final class ScanFileCallback implements FileCallback {
    public final ScanFragment fragment;
    public final File file;

    public ScanFileCallback(ScanFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onFileReady(File file) {
        // CameraView passes null when the picture could not be written.
        if (file != null) {
            ScanViewModel viewModel = fragment.getScanViewModel();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> NavigateToEditCoroutineKt.navigateToEdit(viewModel, file.getAbsolutePath(), continuation));
        }
    }
}
