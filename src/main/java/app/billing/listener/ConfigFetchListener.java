package app.billing.listener;

import com.selderen.identifier.bird.ui.activity.BillingActivity;

import org.json.JSONException;

/**
 * Copies two remote config values into the BILLING_STATUS preferences after a fetch.
 */
public final class ConfigFetchListener implements d.d.b.c.g.d_2 {
    public final d.d.d.v.i_2 config;
    public final BillingActivity activity;

    public ConfigFetchListener(d.d.d.v.i_2 firebaseRemoteConfig, BillingActivity billingActivity) {
        this.config = firebaseRemoteConfig;
        this.activity = billingActivity;
    }

    @Override
    public final void a(d.d.b.c.g.i_2 task) {
        d.d.d.v.i_2 config = this.config;
        BillingActivity activity = this.activity;

        // If m() is false nothing is written, so earlier stored values stay.
        if (task.m()) {
            config.a().o(config.c, new d.d.d.v.c_2(config));

            // "number": active value first, then the default, else 0
            d.d.d.v.o.m_2 handler = config.h;
            // An active value wins, then the default; when neither exists, 0 is stored.
            Long activeNumber = d.d.d.v.o.m_2.c(handler.c, "number");
            long number;
            if (activeNumber != null) {
                handler.a("number", d.d.d.v.o.m_2.b(handler.c));
                number = activeNumber;
            } else {
                Long defaultNumber = d.d.d.v.o.m_2.c(handler.d_5, "number");
                if (defaultNumber != null) {
                    number = defaultNumber;
                } else {
                    d.d.d.v.o.m_2.d("number", "Long");
                    number = 0L;
                }
            }
            // The cast keeps the low 32 bits: 4294967297 becomes 1.
            int count = (int) number;

            activity.getSharedPreferences("BILLING_STATUS", 0).edit().putInt("countIdentifyFIX", count).apply();

            // "key_free_trial": active value first, then the default, else ""
            d.d.d.v.o.m_2 stringHandler = config.h;
            d.d.d.v.o.k_2 activeContainer = d.d.d.v.o.m_2.b(stringHandler.c);
            String defaultProductId = null;
            String productId;
            // A JSONException counts as missing and falls through to the default container.
            if (activeContainer != null) {
                try {
                    productId = activeContainer.c.getString("key_free_trial");
                } catch (JSONException e) {
                    productId = null;
                }
            } else {
                productId = null;
            }
            if (productId != null) {
                stringHandler.a("key_free_trial", d.d.d.v.o.m_2.b(stringHandler.c));
            } else {
                d.d.d.v.o.k_2 defaultContainer = d.d.d.v.o.m_2.b(stringHandler.d_5);
                if (defaultContainer != null) {
                    try {
                        defaultProductId = defaultContainer.c.getString("key_free_trial");
                    } catch (JSONException e) {
                        // treated as a missing value below
                    }
                }
                // When neither container has the key, an empty string is stored as productID.
                if (defaultProductId != null) {
                    productId = defaultProductId;
                } else {
                    d.d.d.v.o.m_2.d("key_free_trial", "String");
                    productId = "";
                }
            }

            activity.getSharedPreferences("BILLING_STATUS", 0).edit().putString("productID", productId).apply();
        }
    }
}
