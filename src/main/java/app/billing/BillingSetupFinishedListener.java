/*
 * Setup callback given to the client; only on a result whose a is 0 does it call
 * onBillingSetupFinished on every listener registered in the manager, otherwise no listener is
 * told.
 */
package app.billing;

import c.a.a.a.e_2;
import c.a.a.a.g_2;

public class BillingSetupFinishedListener implements e_2 {

    public final BillingManager manager;

    @Override
    public void a(g_2 billingResult) {
        if(billingResult.a==0) {
            for (BillingEventListener listener : manager.listeners) {
                listener.onBillingSetupFinished();
            }
        }
    }

    public BillingSetupFinishedListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
