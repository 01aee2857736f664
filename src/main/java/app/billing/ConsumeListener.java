/*
 * Forwards each consume callback, with its result and purchase token unchanged, to every
 * BillingEventListener currently registered on the BillingManager.
 */
package app.billing;

import c.a.a.a.g_2;
import c.a.a.a.i;

public class ConsumeListener implements i {

    public final BillingManager manager;

    @Override
    public void a(g_2 billingResult, String purchaseToken) {
        for (BillingEventListener listener : manager.listeners) {
            listener.onConsumeFinished(billingResult, purchaseToken);
        }
    }

    public ConsumeListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
