/*
 * Defines the single call that injects the fields of PreviewDialog.
 */
package app.preview.coroutines;

import com.selderen.identifier.bird.ui.preview.PreviewDialog;

public interface PreviewInjector {
    void injectPreview(PreviewDialog dialog);
}
