package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.DialogUnlock;

import d.d.b.c.a.a_2;
import d.d.b.c.a.l_2;

import i.s.c.j_2;

public final class DialogUnlockAdCallback extends l_2 {
    public final DialogUnlock dialog;

    public DialogUnlockAdCallback(DialogUnlock dialogUnlock) {
        this.dialog = dialogUnlock;
    }

    @Override // d.d.b.c.a.l_2
    public void a() {
        DialogUnlock dialogUnlock = this.dialog;
        dialogUnlock.interstitialAd = null;
        dialogUnlock.loadInterstitialAd();
    }

    @Override // d.d.b.c.a.l_2
    public void b(a_2 adError) {
        j_2.e(adError, "adError");
        this.dialog.interstitialAd = null;
    }
}
