package app.billing.listener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.selderen.identifier.bird.ui.activity.DialogUnlock;

/**
 * The rewarded video was watched through: the dialog closes and the waiting identification goes on.
 */
public final class DialogRewardCallback implements OnUserEarnedRewardListener {
    public final DialogUnlock dialog;

    public DialogRewardCallback(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        this.dialog.finish();
        DialogUnlock.connectBillingClient.onComplete();
    }
}
