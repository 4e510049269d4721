/*
 * Does the same job as the dialog listener, but for BillingActivity. A successful query result,
 * code 0, goes to the activity's processPurchases together with the activity's billing client.
 */
package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.BillingActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingActivity activity;

    public PurchasesQueryListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        BillingActivity activity = this.activity;
        // Only result code 0 forwards the list. Any other code drops it without feedback.
        if (billingResult.getResponseCode() == 0) {
            // The billing client is looked up on the activity at callback time. If the activity
            // swaps clients between query and answer, the newer one is used.
            BillingClient billingClient = activity.billingClient;
            activity.processPurchases(billingClient, list);
        }
    }
}
