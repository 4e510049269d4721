/*
 * Makes a clicked view act as the back key by forwarding every click to the given billing
 * activity's onBackPressed().
 */
package app.billing.listener;

import android.view.View;

import com.selderen.identifier.bird.ui.activity.BillingActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BillingActivity activity;

    public BackClickListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
