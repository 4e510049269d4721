/*
 * Full-screen ad callback that clears the dialog's held interstitial once the ad is dismissed or
 * fails to show.
 */
package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.DialogUnlock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DialogUnlockAdCallback extends FullScreenContentCallback {
    public final DialogUnlock dialog;

    public DialogUnlockAdCallback(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.dialog.interstitialAd = null;
        // A new interstitial is requested only after a dismissal. After a failure to show, the
        // dialog holds no ad until something else loads one.
        this.dialog.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.dialog.interstitialAd = null;
    }
}
