package app.billing;

import c.a.a.a.g_2;
import c.a.a.a.i;

public class PurchaseHistoryListener implements i {

    public final BillingManager manager;

    @Override
    public void a(g_2 billingResult, String mes) {
        for (BillingEventListener listener : manager.listeners) {
            listener.onBillingMessage(billingResult, mes);
        }
    }

    public PurchaseHistoryListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
