/*
 * Shows a subscription offer screen on at most the first four openings, counted in the
 * BILLING_STATUS preferences, and otherwise sends the user on to MainActivity. onCreate loads
 * Remote Config defaults from an XML resource, starts a fetch, inflates the layout and connects a
 * BillingClient whose callbacks are this activity. Once setup succeeds, it queries the stored
 * product's subscription details, which fill the price text, and the existing purchases. New
 * purchases arrive in onPurchasesUpdated and go to a coroutine on the IO dispatcher. Leaving by
 * back press or a lost connection finishes the screen and opens MainActivity, and onDestroy closes
 * the billing connection.
 */
package com.selderen.identifier.bird.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selderen.identifier.bird.R;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import app.databinding.OnboardingBinding;
import app.billing.listener.BillingLongCountdown;
import app.billing.listener.ConfigFetchListener;
import app.billing.listener.IntroVideoClickListener;
import app.billing.listener.SkuPurchaseClickListener;
import app.billing.listener.PurchasesQueryListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class BillingActivity extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    public static final int REQUEST_CODE = 0;
    public BillingClient billingClient;
    public OnboardingBinding binding;
    /**
     * Filled by onSkuDetailsResponse; entries are only appended, so index 0 stays the first detail
     * received and supplies the price shown.
     */
    public ArrayList<SkuDetails> listSkus = new ArrayList<>();

    /**
     * Builds a fresh client on each call, replacing any earlier one; the setup outcome comes back
     * through onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final void startConnection() {
        BillingClient newClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        this.billingClient = newClient;
        Intrinsics.checkNotNull(newClient);
        // startConnection runs only while the client reports that it is not ready.
        if (!newClient.isReady()) {
            BillingClient currentClient = this.billingClient;
            Intrinsics.checkNotNull(currentClient);
            currentClient.startConnection(this);
        }
    }

    /**
     * Launches ProcessPurchasesCoroutine on the IO dispatcher in a new scope built around its own
     * Job, and returns the launched Job, so purchase work runs off the main thread.
     */
    public final Job processPurchases(BillingClient client, List<? extends Purchase> list) {
        CompletableJob job = JobKt.Job((Job) null);
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessPurchasesCoroutine(list, this, client, null));
    }

    // purchases updated
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the library's OK code; any other code, such as a user cancel, or a
        // null list returns here without processing.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        processPurchases(client, list);
    }

    // billing setup finished
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "p0");
        // Only a successful setup goes on; on failure no details or purchases are queried.
        if (result.getResponseCode() != 0) {
            return;
        }
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        Intrinsics.checkNotNullParameter(this, "activity");
        // The product id comes from preferences and falls back to key_free_trial when none is
        // stored; ProcessPurchasesCoroutine matches purchases against the same value.
        String productId = String.valueOf(getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial"));
        List<String> productIds = CollectionsKt.listOf(productId);
        ArrayList arrayList = new ArrayList(productIds);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // "subs" asks for subscription products rather than one-time items.
        params.setType("subs");
        params.setSkusList(arrayList);
        // Details arrive in onSkuDetailsResponse, while the existing-purchase query runs alongside
        // and reports to PurchasesQueryListener.
        client.querySkuDetailsAsync(params.build(), this);
        BillingClient client2 = this.billingClient;
        Intrinsics.checkNotNull(client2);
        client2.queryPurchasesAsync("subs", new PurchasesQueryListener(this));
    }

    // sku details received
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        Intrinsics.checkNotNullParameter(result, "p0");
        // Errors, null lists and empty lists leave the policy text unchanged.
        if (result.getResponseCode() == 0 && list != null && (!list.isEmpty())) {
            for (SkuDetails details : list) {
                this.listSkus.add(details);
            }
            OnboardingBinding onboardingBinding = this.binding;
            if (onboardingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The first stored price is spliced into the trial notice; for example a price of
            // $4.99 gives "... After this time, $4.99 will be charged ...".
            onboardingBinding.policy.setText(((Object) new StringBuilder("During 3-day free trial you can use access app features with no ads & no limit. After this time, ")) + this.listSkus.get(0).getPrice() + " will be charged to your Google Account at confirmation of purchase.");
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens MainActivity; onCreate and onBillingServiceDisconnected
        // reuse this to leave the offer.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intrinsics.checkNotNullParameter(this, "activity");
        // The counter is raised only inside this branch, so opens with countOpen 0 to 3 see the
        // offer, and the fifth open (count 4) goes straight to onBackPressed.
        if (getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) < 4) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
            Context context = getApplicationContext();
            HashMap<String, String> defaults = new HashMap<>();
            try {
                // Parses the defaults XML by hand into a String map; if there is no resources
                // object, parsing is skipped and the map stays empty.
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
                            // A start tag records which element the following text belongs to.
                            tagName = xml.getName();
                        } else if (eventType == 3) {
                            // Closing an entry commits its key/value pair, or logs and drops it if
                            // either half is missing, then clears both so the next entry starts
                            // empty.
                            if (xml.getName().equals("entry")) {
                                if (key == null || value == null) {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                } else {
                                    defaults.put(key, value);
                                }
                                value = null;
                                key = null;
                            }
                            // Every end tag clears the current tag name, so whitespace text
                            // between elements is not taken as a key or value.
                            tagName = null;
                        } else if (eventType == 4 && tagName != null) {
                            int tagIndex = -1;
                            // The hash test followed by equals maps "key" to 0 and "value" to 1;
                            // text under any other tag only logs a warning.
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
                // Parse and read errors are only logged, and the pairs collected before the error
                // are still applied below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2);
            } catch (IOException e3) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e3);
            }
            // Defaults are set before the fetch starts; ConfigFetchListener handles the fetch
            // result.
            remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));
            remoteConfig.fetch().addOnCompleteListener(new ConfigFetchListener(remoteConfig, this));
            ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_billing);
            Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_billing)");
            // binding is assigned before startConnection, so billing callbacks that write the
            // policy text find it set.
            this.binding = (OnboardingBinding) contentBinding;
            try {
                // Exceptions thrown while starting billing are swallowed so the offer screen still
                // appears.
                startConnection();
            } catch (RuntimeException ignored) {
            }
            Intrinsics.checkNotNullParameter(this, "activity");
            SharedPreferences.Editor edit = getSharedPreferences("BILLING_STATUS", 0).edit();
            Intrinsics.checkNotNullParameter(this, "activity");
            // Reads the current count again and stores count + 1; for example 2 becomes 3.
            edit.putInt("countOpen", getSharedPreferences("BILLING_STATUS", 0).getInt("countOpen", 0) + 1).apply();
            OnboardingBinding onboardingBinding = this.binding;
            if (onboardingBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Lets the long policy text scroll inside its view.
            onboardingBinding.policy.setMovementMethod(new ScrollingMovementMethod());
            new BillingLongCountdown(this).start();
            OnboardingBinding onboardingBinding2 = this.binding;
            if (onboardingBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            onboardingBinding2.icClose.setOnClickListener(new IntroVideoClickListener(this));
            OnboardingBinding onboardingBinding3 = this.binding;
            if (onboardingBinding3 != null) {
                onboardingBinding3.btnContinue.setOnClickListener(new SkuPurchaseClickListener(this));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached once the offer has been shown four times: the activity leaves at once, without a
        // layout or billing client.
        onBackPressed();
    }

    // billing connection lost
    @Override
    public void onBillingServiceDisconnected() {
        // A lost billing connection is not retried; the user is sent on to MainActivity.
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is null when the offer was skipped, so nothing is closed then.
        BillingClient client = this.billingClient;
        if (client != null) {
            Intrinsics.checkNotNull(client);
            client.endConnection();
        }
    }
}
