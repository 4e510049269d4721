package com.selderen.identifier.bird.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import i.m_2;
import i.q.d_2;
import i.q.j.a.e_2;
import i.q.j.a.h_2;
import i.s.b.p;
import i.s.c.j_2;

@e_2(c = "com.selderen.identifier.bird.ui.activity.BillingActivity$processPurchases$1$1", f = "BillingActivity.kt", l = {}, m = "invokeSuspend")
public final class FreeTrialCoroutine extends h_2 implements p {
    public final BillingActivity activity;

    public FreeTrialCoroutine(BillingActivity billingActivity, d_2<? super FreeTrialCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = billingActivity;
    }

    // coroutine body: marks the purchase, logs it and opens the main screen
    @Override
    public final Object r(Object obj) {
        d.i.a.a.h_2.r0(obj);
        Activity activity = this.activity;
        j_2.e(activity, "activity");
        activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        j_2.d(firebaseAnalytics, "getInstance(this@BillingActivity)");
        j_2.e(firebaseAnalytics, "firebaseAnalytics");
        Bundle bundle = new Bundle();
        bundle.putString("FreeTrialMain", "FreeTrialMain");
        j_2.c("FreeTrialMain");
        firebaseAnalytics.b.e(null, "FreeTrialMain", bundle, false, true, null);
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
        return m_2.a;
    }

    // runs the body directly for the given continuation
    @Override
    public Object k(Object scope, Object continuation) {
        d_2 completion = (d_2) continuation;
        Activity activity = this.activity;
        if (completion != null) {
            completion.getContext();
        }
        m_2 unit = m_2.a;
        d.i.a.a.h_2.r0(unit);
        j_2.e(activity, "activity");
        activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        j_2.d(firebaseAnalytics, "getInstance(this@BillingActivity)");
        j_2.e(firebaseAnalytics, "firebaseAnalytics");
        Bundle bundle = new Bundle();
        bundle.putString("FreeTrialMain", "FreeTrialMain");
        j_2.c("FreeTrialMain");
        firebaseAnalytics.b.e(null, "FreeTrialMain", bundle, false, true, null);
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
        return unit;
    }

    // creates a new instance for the given continuation
    @Override
    public final d_2<m_2> m(Object value, d_2<?> completion) {
        return (d_2<m_2>) (d_2) new FreeTrialCoroutine(this.activity, (d_2) completion);
    }
}
