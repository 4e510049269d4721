/*
 * Buys the first SKU in the billing activity's listSkus when clicked, using the activity's billing
 * client, and shows a short toast when that list is empty.
 */
package app.billing.listener;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.selderen.identifier.bird.ui.activity.BillingActivity;

import app.billing.BillingUtils;

public final class SkuPurchaseClickListener implements View.OnClickListener {
    public final BillingActivity activity;

    public SkuPurchaseClickListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity activity = this.activity;
        if (activity.listSkus.size() > 0) {
            BillingClient billingClient = activity.billingClient;
            SkuDetails skuDetails = activity.listSkus.get(0);
            BillingUtils.launchBillingFlow(billingClient, activity, skuDetails);
            // Returning here keeps the toast below from showing after a billing flow has been
            // launched.
            return;
        }
        Toast.makeText(activity, "Item is not available, please try again!", Toast.LENGTH_SHORT).show();
    }
}
