package app.billing.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selderen.identifier.bird.ui.activity.BillingActivity;

import org.json.JSONException;

/**
 * Copies two remote config values into the BILLING_STATUS preferences after a fetch.
 */
public final class ConfigFetchListener implements OnCompleteListener<Void> {
    public final FirebaseRemoteConfig config;
    public final BillingActivity activity;

    public ConfigFetchListener(FirebaseRemoteConfig firebaseRemoteConfig, BillingActivity billingActivity) {
        this.config = firebaseRemoteConfig;
        this.activity = billingActivity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        FirebaseRemoteConfig config = this.config;
        BillingActivity activity = this.activity;

        // If the fetch failed nothing is written, so earlier stored values stay.
        if (task.isSuccessful()) {
            config.fetchAndActivate();

            // "number": active value first, then the default, else 0
            // An active value wins, then the default; when neither exists, 0 is stored.
            long number = config.getLong("number");
            // The cast keeps the low 32 bits: 4294967297 becomes 1.
            int count = (int) number;

            activity.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countIdentifyFIX", count).apply();

            // "key_free_trial": active value first, then the default, else ""
            // When neither container has the key, an empty string is stored as productID.
            String productId = config.getString("key_free_trial");

            activity.getSharedPreferences("BILLING_STATUS", 0).edit().putString("productID", productId).apply();
        }
    }
}
