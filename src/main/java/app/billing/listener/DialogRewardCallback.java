package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.DialogUnlock;

/**
 * Holds only the dialog; no callback methods are defined here.
 */
public final class DialogRewardCallback {
    public final DialogUnlock dialog;

    public DialogRewardCallback(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }
}
