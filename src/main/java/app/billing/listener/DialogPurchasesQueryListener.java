/*
 * Takes the billing client's answer to a purchases query for the unlock dialog. On response code
 * 0, the BillingResponseCode.OK value, it hands the purchase list to the dialog's processPurchases
 * along with the dialog's billing client.
 */
package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.DialogUnlock;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class DialogPurchasesQueryListener implements PurchasesResponseListener {
    public final DialogUnlock dialog;

    public DialogPurchasesQueryListener(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        DialogUnlock dialog = this.dialog;

        // Only result code 0 passes the list on. Other codes are ignored.
        if (billingResult.getResponseCode() == 0) {
            // The client is read from the dialog when the answer arrives, not stored at
            // construction, so processPurchases gets whatever client the dialog holds then.
            BillingClient billingClient = dialog.billingClient;
            dialog.processPurchases(billingClient, list);
        }
    }
}
