/*
 * Coroutine body that processes a list of purchases for the billing screen off the main thread.
 * For each SKU in a purchase that equals the stored productID, it launches FreeTrialCoroutine on
 * the main dispatcher to record the purchase and switch screens. Each purchase that is not pending
 * is then checked through BillingUtils and, if it is not yet acknowledged, acknowledged through
 * the client, with AcknowledgeBillingListener as the callback.
 */
package com.selderen.identifier.bird.ui.activity;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

import app.billing.BillingUtils;
import app.billing.listener.AcknowledgeBillingListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.HashSet;
import java.util.List;

@DebugMetadata(c = "com.selderen.identifier.bird.ui.activity.BillingActivity$processPurchases$1", f = "BillingActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingActivity activity;
    public final BillingClient client;
    // Purchases handed over from onPurchasesUpdated; the body only iterates them.
    public final List<Purchase> purchases;

    public ProcessPurchasesCoroutine(List<? extends Purchase> list, BillingActivity billingActivity, BillingClient billingClient, Continuation<? super ProcessPurchasesCoroutine> completion) {
        super(2, (Continuation) completion);
        this.purchases = (List<Purchase>) list;
        this.activity = billingActivity;
        this.client = billingClient;
    }

    // coroutine body: grants matching products and acknowledges purchased items
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Collects purchases that pass verification; it is sized to the purchase count because it
        // cannot hold more.
        HashSet hashSet = new HashSet(this.purchases.size());
        if (!this.purchases.isEmpty()) {
            for (Purchase purchase : this.purchases) {
                Intrinsics.checkNotNull(purchase);
                // Each matching SKU starts its own launch, so two purchases of the stored product
                // launch FreeTrialCoroutine twice.
                for (String str : purchase.getSkus()) {
                    Activity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    // The stored productID (default key_free_trial) is read again for every SKU.
                    if (Intrinsics.areEqual(str, String.valueOf(activity.getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial")))) {
                        GlobalScope globalScope = GlobalScope.INSTANCE;
                        Dispatchers dispatchers = Dispatchers.INSTANCE;
                        // GlobalScope makes this launch independent of this coroutine's Job; the
                        // main dispatcher runs the body, which finishes and starts activities.
                        BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new FreeTrialCoroutine(this.activity, null));
                    }
                }
                // Pending purchases are neither verified nor acknowledged here.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    if (BillingUtils.verifyPurchase(purchase)) {
                        hashSet.add(purchase);
                    }
                    // Only unacknowledged purchases are sent, so a purchase delivered again after
                    // acknowledgment is not acknowledged twice.
                    if (!purchase.isAcknowledged()) {
                        String token = purchase.getPurchaseToken();
                        if (token != null) {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                            Intrinsics.checkNotNullExpressionValue(params, "newBuilder()\n                            .setPurchaseToken(purchaseSku.purchaseToken)\n                            .build()");
                            this.client.acknowledgePurchase(params, AcknowledgeBillingListener.INSTANCE);
                        } else {
                            // A missing token throws, which ends this body, so later purchases in
                            // the list are not processed.
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    // runs the body in a fresh instance for the given continuation
    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Builds a new instance with the given continuation and runs its body synchronously on the
        // calling thread, returning Unit.
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.purchases, this.activity, this.client, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // creates a new instance for the given continuation
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each coroutine start gets a fresh instance that shares the same purchases, activity and
        // client.
        return (Continuation<Unit>) (Continuation) new ProcessPurchasesCoroutine(this.purchases, this.activity, this.client, (Continuation) completion);
    }
}
