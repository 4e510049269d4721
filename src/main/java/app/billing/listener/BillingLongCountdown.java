/*
 * Timer that reveals the onboarding close icon on the billing activity when its countdown ends.
 */
package app.billing.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selderen.identifier.bird.ui.activity.BillingActivity;

import app.databinding.OnboardingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BillingLongCountdown extends CountDownTimer {
    public final BillingActivity activity;

    public BillingLongCountdown(BillingActivity billingActivity) {
        // Runs 6000 ms in total with 1000 ms ticks. The ticks do nothing, so only the end has an
        // effect.
        super(6000, 1000);
        this.activity = billingActivity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        OnboardingBinding onboardingBinding = this.activity.binding;
        if (onboardingBinding != null) {
            // The close icon appears six seconds after start.
            onboardingBinding.icClose.setVisibility(View.VISIBLE);
        } else {
            // This branch means the activity's binding is still null, so this call throws. The
            // throw null after it is never reached and only ends the branch for Java's flow rules.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }
}
