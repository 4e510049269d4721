/*
 * Starts a purchase from the unlock dialog when a view is clicked, buying the first SKU the dialog
 * has loaded through BillingUtils.launchBillingFlow(); when no SKU is loaded it only shows a short
 * toast.
 */
package app.billing.listener;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.selderen.identifier.bird.ui.activity.DialogUnlock;

import app.billing.BillingUtils;

public final class DialogPurchaseClickListener implements View.OnClickListener {
    public final DialogUnlock dialog;

    public DialogPurchaseClickListener(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public final void onClick(View view) {
        DialogUnlock dialog = this.dialog;

        // The list is checked at click time, so a tap before SKU details arrive takes the toast
        // branch; only index 0 is ever bought.
        if (dialog.skuDetailsList.size() > 0) {
            BillingClient billingClient = dialog.billingClient;
            SkuDetails skuDetails = dialog.skuDetailsList.get(0);
            BillingUtils.launchBillingFlow(billingClient, dialog, skuDetails);
        } else {
            Toast.makeText(dialog, "Item is not available, please try again!", Toast.LENGTH_SHORT).show();
        }
    }
}
