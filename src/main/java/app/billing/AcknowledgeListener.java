/*
 * Forwards each result passed to a(...) to every listener in manager.listeners through
 * onPurchaseAcknowledged, reading the list at call time so listeners added later also receive it.
 */
package app.billing;

import c.a.a.a.b_2;
import c.a.a.a.g_2;

public class AcknowledgeListener implements b_2 {

    public final BillingManager manager;

    @Override
    public void a(g_2 billingResult) {
        for (BillingEventListener listener : manager.listeners) {
            listener.onPurchaseAcknowledged(billingResult);
        }
    }

    public AcknowledgeListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
