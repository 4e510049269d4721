/*
 * Injection entry point that takes a concrete IdentifyDialog.
 */
package app.identify.coroutines;

import com.selderen.identifier.bird.ui.identify.IdentifyDialog;

public interface IdentifyDialogInjector {
    void inject(IdentifyDialog fragment);
}
