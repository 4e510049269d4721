/*
 * A Runnable that starts an identification scan for a dialog. It reads the dialog's identify view
 * model and the activity view model's current token, then launches OnScanCoroutine in the view
 * model's scope. The launch is asynchronous, so run returns before any work is queued.
 */
package app.identify.coroutines;

import com.selderen.identifier.bird.ui.identify.IdentifyDialog;
import com.selderen.identifier.bird.ui.identify.IdentifyViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IdentifyScanTask implements Runnable {
    public final IdentifyDialog dialogFragment;

    @Override
    public final void run() {
        IdentifyViewModel model = dialogFragment.getIdentifyViewModel();
        // Launches the view model's coroutine in its own scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnScanCoroutine(dialogFragment.getActivityViewModel().currentToken, model, null));
    }

    public IdentifyScanTask(IdentifyDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}
