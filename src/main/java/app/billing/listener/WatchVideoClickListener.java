/*
 * Handles a click in the unlock dialog. It logs a ClickWatchVideo analytics event, then shows the
 * dialog's loaded ad with DialogUnlockAdCallback for screen events; on an earned reward,
 * DialogRewardCallback closes the dialog and resumes the pending step. With no ad loaded it only
 * shows a toast.
 */
package app.billing.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selderen.identifier.bird.ui.activity.DialogUnlock;

public final class WatchVideoClickListener implements View.OnClickListener {
    public final DialogUnlock dialog;

    public WatchVideoClickListener(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public final void onClick(View view) {
        DialogUnlock dialog = this.dialog;

        // The event is logged before the null check, so the count includes taps made while no ad
        // was ready.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(dialog);
        Bundle bundle = new Bundle();
        bundle.putString("ClickWatchVideo", "ClickWatchVideo");
        instance.logEvent("ClickWatchVideo", bundle);

        if (dialog.interstitialAd != null) {

            dialog.interstitialAd.setFullScreenContentCallback(new DialogUnlockAdCallback(dialog));

            dialog.interstitialAd.show(dialog, new DialogRewardCallback(dialog));
        } else {
            Toast.makeText(dialog, "Video ads is not ready. Try again in a few seconds!", Toast.LENGTH_SHORT).show();
        }
    }
}
