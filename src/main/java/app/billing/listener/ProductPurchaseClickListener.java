/*
 * Launches the billing flow for the first SKU the billing activity has loaded when a view is
 * clicked. If no SKU is loaded yet, it shows a short toast instead.
 */
package app.billing.listener;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.selderen.identifier.bird.ui.activity.BillingActivity;

import app.billing.BillingUtils;

public final class ProductPurchaseClickListener implements View.OnClickListener {
    public final BillingActivity activity;

    public ProductPurchaseClickListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity activity = this.activity;
        // listSkus is read at click time, so the outcome depends on whether SKU details arrived
        // before the tap; any entries after index 0 are never offered.
        if (activity.listSkus.size() > 0) {
            BillingClient billingClient = activity.billingClient;
            SkuDetails skuDetails = activity.listSkus.get(0);
            BillingUtils.launchBillingFlow(billingClient, activity, skuDetails);
        } else {
            Toast toast = Toast.makeText(activity, "Item is not available, please try again!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
