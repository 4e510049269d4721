package app.identify.coroutines;

import com.selderen.identifier.bird.ui.identify.IdentifyDialog;
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;

/**
 * Runs a scan from the dialog. The view model is read when this runs, not when the task is built.
 */
public final class IdentifyScanTask implements Runnable {
    public final IdentifyDialog dialogFragment;

    @Override
    public final void run() {
        IdentifyViewModel model = dialogFragment.getIdentifyViewModel();
        // Launches the view model's coroutine in its own scope
        d.i.a.a.h_2.S(c.i.b.f_2.A(model), null, null, new ScanTaskCoroutine(model, null), 3, null);
    }

    public IdentifyScanTask(IdentifyDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
