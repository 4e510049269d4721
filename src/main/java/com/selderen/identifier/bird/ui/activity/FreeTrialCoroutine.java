/*
 * Coroutine body launched on the main dispatcher when a purchase of the stored product is seen. It
 * sets isPurchased in BILLING_STATUS, logs a FreeTrialMain analytics event, finishes the billing
 * activity and opens MainActivity. invokeSuspend is the entry the coroutine machinery resumes,
 * invoke repeats the same steps inline, and create makes a fresh instance bound to the same
 * activity.
 */
package com.selderen.identifier.bird.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.activity.BillingActivity$processPurchases$1$1", f = "BillingActivity.kt", l = {}, m = "invokeSuspend")
public final class FreeTrialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity whose preferences, analytics instance and navigation the body uses.
    public final BillingActivity activity;

    public FreeTrialCoroutine(BillingActivity billingActivity, Continuation<? super FreeTrialCoroutine> completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) completion);
        this.activity = billingActivity;
    }

    // coroutine body: marks the purchase, logs it and opens the main screen
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so nothing is recorded after an error.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads of isPurchased in this process see true.
        activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@BillingActivity)");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Bundle bundle = new Bundle();
        bundle.putString("FreeTrialMain", "FreeTrialMain");
        Intrinsics.checkNotNull("FreeTrialMain");
        firebaseAnalytics.logEvent("FreeTrialMain", bundle);
        // The billing screen is finished before MainActivity starts, so it is no longer on the
        // back stack behind MainActivity.
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
        return Unit.INSTANCE;
    }

    // runs the body directly for the given continuation
    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Activity activity = this.activity;
        if (completion != null) {
            completion.getContext();
        }
        // Runs the same steps inline with Unit as the result, without going through create and
        // invokeSuspend.
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(this@BillingActivity)");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        Bundle bundle = new Bundle();
        bundle.putString("FreeTrialMain", "FreeTrialMain");
        Intrinsics.checkNotNull("FreeTrialMain");
        firebaseAnalytics.logEvent("FreeTrialMain", bundle);
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
        return unit;
    }

    // creates a new instance for the given continuation
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each coroutine start gets its own instance bound to the same activity.
        return (Continuation<Unit>) (Continuation) new FreeTrialCoroutine(this.activity, (Continuation) completion);
    }
}
