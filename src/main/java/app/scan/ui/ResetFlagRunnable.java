package app.scan.ui;

import com.selderen.identifier.bird.ui.scan.ScanFragment;

public final class ResetFlagRunnable implements Runnable {
    public final ScanFragment fragment;

    @Override
    public final void run() {
        // Clears the back-press flag unconditionally, whatever state the scan is in when this runs.
        fragment.getScanViewModel().backPressedOnce = false;
    }

    public ResetFlagRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }
}
