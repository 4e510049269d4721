/*
 * Handles a click on the billing screen's first offer. When the stored countOpen equals 1, it
 * swaps to the second offer panel, hides the close icon, starts BillingShortCountdown, plays the
 * bundled intro video in a loop and wires the close and trial buttons. With any other count it
 * just backs out of the activity.
 */
package app.billing.listener;

import android.net.Uri;
import android.view.View;

import com.selderen.identifier.bird.R;
import com.selderen.identifier.bird.ui.activity.BillingActivity;

public final class IntroVideoClickListener implements View.OnClickListener {
    public final BillingActivity activity;

    public IntroVideoClickListener(BillingActivity billingActivity) {
        this.activity = billingActivity;
    }

    @Override
    public final void onClick(View view) {
        BillingActivity activity = this.activity;

        // countOpen defaults to 0 when the key is absent, so a missing value takes the back-out
        // branch.
        if (activity.getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) == 1) {
            // countOpen is 1: switch to the second offer screen
            activity.binding.bgSub1.setVisibility(View.GONE);

            // bgSub1 and bgSub2 are toggled together so only one offer panel is visible at a time.
            activity.binding.bgSub2.setVisibility(View.VISIBLE);

            activity.binding.icClose.setVisibility(View.GONE);

            new BillingShortCountdown(activity).start();

            activity.binding.icClose.setOnClickListener(new BackClickListener(activity));

            // The URI is built from the app's package name and the raw resource id, so it points
            // at the intro_video file packaged with the app.
            activity.binding.videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.intro_video));

            activity.binding.videoView.requestFocus();

            activity.binding.videoView.start();

            activity.binding.videoView.setOnPreparedListener(LoopingPreparedListener.INSTANCE);

            // The trial button buys the first loaded SKU through ProductPurchaseClickListener.
            activity.binding.btnTryForFree.setOnClickListener(new ProductPurchaseClickListener(activity));
        } else {
            activity.onBackPressed();
        }
    }
}
