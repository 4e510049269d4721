package app.billing.listener;

/**
 * Discards the result. It holds no state, so one shared instance serves every call.
 */
public final class AcknowledgeBillingListener implements d.a.a.a.b_2 {
    public static final app.billing.listener.AcknowledgeBillingListener INSTANCE = new app.billing.listener.AcknowledgeBillingListener();
    @Override
    public final void a(d.a.a.a.g_2 billingResult) { }
}
