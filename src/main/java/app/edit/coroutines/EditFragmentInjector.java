/*
 * Declares the Hilt injection entry point that fills an EditFragment's dependencies.
 */
package app.edit.coroutines;

import com.selderen.identifier.bird.ui.edit.EditFragment;

public interface EditFragmentInjector {
    void inject(EditFragment editFragment);
}
