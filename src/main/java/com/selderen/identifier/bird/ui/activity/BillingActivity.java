package com.selderen.identifier.bird.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import c.b.c.g_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.selderen.identifier.bird.R;

import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.i_2;
import d.a.a.a.k_2;
import d.d.b.c.e.a.uv2;
import d.d.d.v.n_2;
import d.i.a.a.h_2;

import i.q.f_2;
import i.s.c.j_2;

import j.a.b0;
import j.a.f1;
import j.a.k1;
import j.a.m0;
import j.a.t;

import app.databinding.OnboardingBinding;
import app.billing.listener.BillingLongCountdown;
import app.billing.listener.ConfigFetchListener;
import app.billing.listener.IntroVideoClickListener;
import app.billing.listener.SkuPurchaseClickListener;
import app.billing.listener.SkuQueryResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class BillingActivity extends g_2 implements i_2, e_2, k_2 {
    public static final int REQUEST_CODE = 0;
    public d.a.a.a.c_2 billingClient;
    public OnboardingBinding binding;
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();

    public final void startConnection() {
        d_2 newClient = new d_2(null, true, this, this);
        this.billingClient = newClient;
        j_2.c(newClient);
        if (!newClient.f()) {
            d.a.a.a.c_2 currentClient = this.billingClient;
            j_2.c(currentClient);
            currentClient.e(this);
        }
    }

    public final f1 processPurchases(d.a.a.a.c_2 client, List<? extends Purchase> list) {
        t job = h_2.c(null, 1, null);
        m0 dispatchers = m0.a;
        b0 dispatcher = m0.c;
        return h_2.S(h_2.b(f_2.a_2.a_3.d((k1) job, dispatcher)), null, null, new ProcessPurchasesCoroutine(list, this, client, null), 3, null);
    }

    // purchases updated
    @Override
    public void f(d.a.a.a.g_2 billingResult, List<? extends Purchase> list) {
        j_2.e(billingResult, "billingResult");
        if (billingResult.a != 0 || list == null) {
            return;
        }
        d.a.a.a.c_2 client = this.billingClient;
        j_2.c(client);
        processPurchases(client, list);
    }

    // billing setup finished
    @Override
    public void j(d.a.a.a.g_2 result) {
        j_2.e(result, "p0");
        if (result.a != 0) {
            return;
        }
        d.a.a.a.c_2 client = this.billingClient;
        j_2.c(client);
        j_2.e(this, "activity");
        String productId = String.valueOf(getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial"));
        List<String> productIds = h_2.U(productId);
        ArrayList arrayList = new ArrayList(productIds);
        d.a.a.a.j_2 params = new d.a.a.a.j_2();
        params.a = "subs";
        params.b = arrayList;
        client.d(params, this);
        d.a.a.a.c_2 client2 = this.billingClient;
        j_2.c(client2);
        client2.c("subs", new SkuQueryResponseListener(this));
    }

    // sku details received
    @Override
    public void l(d.a.a.a.g_2 result, List<SkuDetails> list) {
        j_2.e(result, "p0");
        if (result.a == 0 && list != null && (!list.isEmpty())) {
            for (SkuDetails details : list) {
                this.skuDetailsList.add(details);
            }
            OnboardingBinding onboardingBinding = this.binding;
            if (onboardingBinding == null) {
                j_2.k("binding");
                throw null;
            }
            onboardingBinding.policy.setText(((Object) d.a.b.a.a_2.A("During 3-day free trial you can use access app features with no ads &amp; no limit. After this time,")) + this.skuDetailsList.get(0).b.optString("price") + "will be charged to your Google Account at confirmation of purchase.");
        }
    }

    @Override
    public void onBackPressed() {
        v.b();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j_2.e(this, "activity");
        if (getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) < 4) {
            d.d.d.g_2 firebaseApp = d.d.d.g_2.b();
            firebaseApp.a();
            d.d.d.v.i_2 remoteConfig = firebaseApp.g.a(n_2.class).c();
            j_2.d(remoteConfig, "getInstance()");
            Context context = remoteConfig.a;
            HashMap<String, String> defaults = new HashMap<>();
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                    String tagName = null;
                    String key = null;
                    String value = null;
                    int eventType = xml.getEventType();
                    // 1 = end of document, 2 = start tag, 3 = end tag, 4 = text
                    while (eventType != 1) {
                        if (eventType == 2) {
                            tagName = xml.getName();
                        } else if (eventType == 3) {
                            if (xml.getName().equals("entry")) {
                                if (key == null || value == null) {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                } else {
                                    defaults.put(key, value);
                                }
                                value = null;
                                key = null;
                            }
                            tagName = null;
                        } else if (eventType == 4 && tagName != null) {
                            int tagIndex = -1;
                            int hashCode = tagName.hashCode();
                            if (hashCode != 106079) {
                                if (hashCode == 111972721 && tagName.equals("value")) {
                                    tagIndex = 1;
                                }
                            } else if (tagName.equals("key")) {
                                tagIndex = 0;
                            }
                            if (tagIndex == 0) {
                                key = xml.getText();
                            } else if (tagIndex != 1) {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        }
                        eventType = xml.next();
                    }
                }
            } catch (XmlPullParserException e2) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
            } catch (IOException e3) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e3);
            }
            d.d.d.v.o.k_2 defaultsContainer = null;
            try {
                // keeps the JSONException handler legal
                if (false) {
                    throw (JSONException) null;
                }
                Date date = d.d.d.v.o.k_2.a;
                new JSONObject();
                Date date2 = d.d.d.v.o.k_2.a;
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject(defaults);
                defaultsContainer = new d.d.d.v.o.k_2(jSONObject2, date2, jSONArray, jSONObject);
            } catch (JSONException e4) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e4);
                uv2.e(null);
            }
            if (defaultsContainer != null) {
                remoteConfig.f.c(defaultsContainer).n(d.d.d.v.b_2.a);
            }
            remoteConfig.a().b(new ConfigFetchListener(remoteConfig, this));
            ViewDataBinding contentBinding = c.l.f_2.d(this, R.layout.activity_billing);
            j_2.d(contentBinding, "setContentView(this, R.layout.activity_billing)");
            this.binding = (OnboardingBinding) contentBinding;
            try {
                startConnection();
            } catch (RuntimeException ignored) {
            }
            j_2.e(this, "activity");
            SharedPreferences.Editor edit = getSharedPreferences("BILLING_STATUS", 0).edit();
            j_2.e(this, "activity");
            edit.putInt("countOpen", getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) + 1).apply();
            OnboardingBinding onboardingBinding = this.binding;
            if (onboardingBinding == null) {
                j_2.k("binding");
                throw null;
            }
            onboardingBinding.policy.setMovementMethod(new ScrollingMovementMethod());
            new BillingLongCountdown(this).start();
            OnboardingBinding onboardingBinding2 = this.binding;
            if (onboardingBinding2 == null) {
                j_2.k("binding");
                throw null;
            }
            onboardingBinding2.icClose.setOnClickListener(new IntroVideoClickListener(this));
            OnboardingBinding onboardingBinding3 = this.binding;
            if (onboardingBinding3 != null) {
                onboardingBinding3.btnContinue.setOnClickListener(new SkuPurchaseClickListener(this));
                return;
            } else {
                j_2.k("binding");
                throw null;
            }
        }
        onBackPressed();
    }

    // billing connection lost
    @Override
    public void m() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d.a.a.a.c_2 client = this.billingClient;
        if (client != null) {
            j_2.c(client);
            client.b();
        }
    }
}
