package app.billing.listener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.selderen.identifier.bird.ui.activity.DialogUnlock;

/**
 * Keeps the loaded rewarded video on the dialog; it stays null when none could be loaded.
 */
public final class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final DialogUnlock dialog;

    public RewardedAdLoadCallback(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        this.dialog.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.dialog.interstitialAd = null;
    }
}
