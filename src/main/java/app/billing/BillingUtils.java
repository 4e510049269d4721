package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public final class BillingUtils {
    private BillingUtils() {
    }

    /**
     * Opens Play's purchase screen for the one SKU; the result arrives at the client's
     * PurchasesUpdatedListener.
     */
    public static void launchBillingFlow(BillingClient billingClient, Activity activity, SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    /**
     * Checks a purchase's signature against the app's public key. The app holds no key, so no
     * purchase is verified.
     */
    public static boolean verifyPurchase(Purchase purchase) {
        return false;
    }
}
