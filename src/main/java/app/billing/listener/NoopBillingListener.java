package app.billing.listener;

/**
 * Ignores every result. It is stateless, so one instance is shared.
 */
public final class NoopBillingListener implements d.a.a.a.b_2 {
    public static final NoopBillingListener INSTANCE = new NoopBillingListener();

    @Override
    public final void a(d.a.a.a.g_2 billingResult) {
    }
}
