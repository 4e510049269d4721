/*
 * Shown when the day's identifications are used up; it offers a subscription or a rewarded
 * interstitial, and the waiting identification resumes through the static connectBillingClient
 * callback. onCreate starts the billing connection and loads the rewarded ad. A successful setup
 * reaches onBillingSetupFinished, which asks for the subscription's details and for the
 * subscriptions already owned. Purchase updates go through processPurchases, which stores
 * isPurchased in the BILLING_STATUS preferences, finishes the activity and runs the callback. The
 * billing connection is ended in onDestroy.
 */
package com.selderen.identifier.bird.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.selderen.identifier.bird.R;

import app.billing.listener.DialogPurchaseClickListener;
import app.billing.listener.DialogPurchasesQueryListener;
import app.billing.listener.NoopBillingListener;
import app.billing.listener.RewardedAdLoadCallback;
import app.billing.listener.WatchVideoClickListener;
import app.databinding.ActionButtonsBinding;
import app.ui.common.InterstitialAdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opened when the day's identifications are used up: buy the subscription, or watch a rewarded
 * video, and the waiting identification (connectBillingClient) goes on.
 */
public final class DialogUnlock extends AppCompatActivity implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {
    // The ad unit id is not part of the sources.
    public static final String AD_UNIT_ID = "";
    /**
     * Static and assigned from outside. processPurchases calls onComplete on it as soon as the
     * subscription appears, so it must hold a callback before any purchase can arrive.
     */
    public static InterstitialAdLoader.AdCallback connectBillingClient;
    public BillingClient billingClient;
    public ActionButtonsBinding binding;
    /**
     * Only onSkuDetailsResponse fills it, and it appends, so a second successful setup would add
     * the same details again.
     */
    public ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * This class never assigns it; loadInterstitialAd hands this activity to
     * RewardedAdLoadCallback.
     */
    public RewardedInterstitialAd interstitialAd;

    /**
     * Each call builds a new client with this activity as its purchase listener. startConnection
     * later reports to onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final void startConnection() {
        BillingClient newClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        this.billingClient = newClient;
        if (!newClient.isReady()) {
            newClient.startConnection(this);
        }
    }

    public final void loadInterstitialAd() {
        RewardedInterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback(this));
    }

    // Grants the subscription's purchase, as BillingActivity does, and acknowledges purchased items.
    public final void processPurchases(BillingClient client, List<Purchase> list) {
        // The product id is stored under "productID" and falls back to "key_free_trial" when none
        // is saved. onBillingSetupFinished does the same lookup, so the queried product and the
        // granted product match.
        String productId = String.valueOf(getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial"));
        for (Purchase purchase : list) {
            // The check runs once per purchase, so every purchase in the list that holds the
            // product repeats the grant, the finish and the callback.
            if (purchase.getSkus().contains(productId)) {
                getSharedPreferences("BILLING_STATUS", 0).edit().putBoolean("isPurchased", true).apply();
                finish();
                connectBillingClient.onComplete();
            }
            // Pending purchases are not paid yet and already acknowledged ones need nothing more.
            // Google Play refunds purchases that are left unacknowledged.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                client.acknowledgePurchase(params, NoopBillingListener.INSTANCE);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A response code of 0 is BillingResponseCode.OK. Cancelled or failed flows, and a null
        // list, end here with nothing granted.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        processPurchases(this.billingClient, list);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // When setup fails nothing is queried, so skuDetailsList stays empty.
        if (result.getResponseCode() != 0) {
            return;
        }
        String productId = String.valueOf(getSharedPreferences("BILLING_STATUS", 0).getString("productID", "key_free_trial"));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // "subs" is the subscription product type, the same value as BillingClient.SkuType.SUBS.
        params.setType("subs");
        params.setSkusList(new ArrayList<>(Collections.singletonList(productId)));
        this.billingClient.querySkuDetailsAsync(params.build(), this);
        // Both queries run asynchronously, and their answers come back in no fixed order.
        this.billingClient.queryPurchasesAsync("subs", new DialogPurchasesQueryListener(this));
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        // Only an OK response with a non-null list adds details.
        if (result.getResponseCode() == 0 && list != null) {
            this.skuDetailsList.addAll(list);
        }
    }

    /**
     * Nothing reconnects here, so after a disconnect billing stays down until the activity is
     * created again.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActionButtonsBinding) DataBindingUtil.setContentView(this, R.layout.activity_dialog_unlock);
        // A failure while building or connecting the client is swallowed, so the dialog still
        // shows and the ad still loads. If the failure comes before the assignment, billingClient
        // stays null.
        try {
            startConnection();
        } catch (RuntimeException ignored) {
        }
        loadInterstitialAd();
        this.binding.ivTryForFree.setOnClickListener(new DialogPurchaseClickListener(this));
        this.binding.ivWatchVideo.setOnClickListener(new WatchVideoClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null when startConnection threw before assigning the client. endConnection
        // releases the connection to the billing service.
        if (this.billingClient != null) {
            this.billingClient.endConnection();
        }
    }
}
