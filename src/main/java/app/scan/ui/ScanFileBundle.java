package app.scan.ui;

import com.selderen.identifier.bird.ui.scan.ScanFragment;

import java.io.File;

/**
 * Pairs a scan fragment with a file; both references are kept as given.
 */
public final class ScanFileBundle {
    public final ScanFragment fragment;
    public final File file;

    public ScanFileBundle(ScanFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }
}
