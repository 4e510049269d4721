package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.BillingActivity;

import java.util.List;

public final class SkuQueryResponseListener implements d.a.a.a.h_2 {
    public final BillingActivity activity;

    public SkuQueryResponseListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void a(d.a.a.a.g_2 billingResult, List list) {
        BillingActivity activity = this.activity;
        // Only result code 0 forwards the list. Any other code drops it without feedback.
        if (billingResult.a == 0) {
            d.a.a.a.c_2 billingClient = activity.billingClient;
            activity.processPurchases(billingClient, list);
        }
    }
}
