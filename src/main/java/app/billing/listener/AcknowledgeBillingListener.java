/*
 * Ignores every purchase-acknowledgement result; the shared INSTANCE can be passed wherever the
 * billing client asks for an acknowledge listener.
 */
package app.billing.listener;

public final class AcknowledgeBillingListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public static final app.billing.listener.AcknowledgeBillingListener INSTANCE = new app.billing.listener.AcknowledgeBillingListener();
    @Override
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) { }
}
