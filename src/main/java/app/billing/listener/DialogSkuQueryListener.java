package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.DialogUnlock;

import java.util.List;

public final class DialogSkuQueryListener implements d.a.a.a.h_2 {
    public final DialogUnlock dialog;

    public DialogSkuQueryListener(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public final void a(d.a.a.a.g_2 billingResult, List list) {
        DialogUnlock dialog = this.dialog;

        // Only result code 0 passes the list on. Other codes are ignored.
        if (billingResult.a == 0) {
            d.a.a.a.c_2 billingClient = dialog.billingClient;
            dialog.processPurchases(billingClient, list);
        }
    }
}
