package com.selderen.identifier.bird.ui.activity;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import d.a.a.a.c_2;

import app.billing.BillingUtils;
import app.billing.listener.AcknowledgeBillingListener;

import i.m_2;
import i.q.d_2;
import i.q.j.a.e_2;
import i.q.j.a.h_2;
import i.s.b.p;
import i.s.c.j_2;

import j.a.m0;
import j.a.y0;

import java.util.HashSet;
import java.util.List;

@e_2(c = "com.selderen.identifier.bird.ui.activity.BillingActivity$processPurchases$1", f = "BillingActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesCoroutine extends h_2 implements p {
    public final BillingActivity activity;
    public final c_2 client;
    public final List<Purchase> purchases;

    public ProcessPurchasesCoroutine(List<? extends Purchase> list, BillingActivity billingActivity, c_2 billingClient, d_2<? super ProcessPurchasesCoroutine> completion) {
        super(2, (d_2) completion);
        this.purchases = (List<Purchase>) list;
        this.activity = billingActivity;
        this.client = billingClient;
    }

    // coroutine body: grants matching products and acknowledges purchased items
    @Override
    public final Object r(Object obj) {
        d.i.a.a.h_2.r0(obj);
        HashSet hashSet = new HashSet(this.purchases.size());
        if (!this.purchases.isEmpty()) {
            for (Purchase purchase : this.purchases) {
                j_2.c(purchase);
                for (String str : purchase.b()) {
                    Activity activity = this.activity;
                    j_2.e(activity, "activity");
                    if (j_2.a(str, String.valueOf(activity.getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial")))) {
                        y0 globalScope = y0.p;
                        m0 dispatchers = m0.a;
                        d.i.a.a.h_2.S(globalScope, j.a.g2.m_2.c, null, new FreeTrialCoroutine(this.activity, null), 2, null);
                    }
                }
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    if (BillingUtils.verifyPurchase(purchase)) {
                        hashSet.add(purchase);
                    }
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        String token = purchase.a();
                        if (token != null) {
                            d.a.a.a.a_2 params = new d.a.a.a.a_2();
                            params.a = token;
                            j_2.d(params, "newBuilder()\n                            .setPurchaseToken(purchaseSku.purchaseToken)\n                            .build()");
                            this.client.a(params, AcknowledgeBillingListener.INSTANCE);
                        } else {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                    }
                }
            }
        }
        return m_2.a;
    }

    // runs the body in a fresh instance for the given continuation
    @Override
    public Object k(Object scope, Object continuation) {
        d_2 completion = (d_2) continuation;
        ProcessPurchasesCoroutine coroutine = new ProcessPurchasesCoroutine(this.purchases, this.activity, this.client, completion);
        m_2 unit = m_2.a;
        coroutine.r(unit);
        return unit;
    }

    // creates a new instance for the given continuation
    @Override
    public final d_2<m_2> m(Object value, d_2<?> completion) {
        return (d_2<m_2>) (d_2) new ProcessPurchasesCoroutine(this.purchases, this.activity, this.client, (d_2) completion);
    }
}
