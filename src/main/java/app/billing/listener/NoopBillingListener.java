/*
 * Acknowledgement listener whose callback does nothing, so any billing result it receives is
 * dropped; INSTANCE is a shared stateless object.
 */
package app.billing.listener;

public final class NoopBillingListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public static final NoopBillingListener INSTANCE = new NoopBillingListener();

    @Override
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult billingResult) {
    }
}
