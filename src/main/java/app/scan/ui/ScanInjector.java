/*
 * Defines the single call that injects the fields of ScanFragment.
 */
package app.scan.ui;

import com.selderen.identifier.bird.ui.scan.ScanFragment;

public interface ScanInjector {
    void injectScan(ScanFragment fragment);
}
