/*
 * Forwards each SKU-details callback, result and list unchanged, to every BillingEventListener
 * currently registered on the BillingManager, in list order.
 */
package app.billing;

import c.a.a.a.g_2;
import c.a.a.a.k;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuDetailsListener implements k {

    public final BillingManager manager;

    @Override
    public void a(g_2 billingResult, List<SkuDetails> skuDetailsList) {
        for (BillingEventListener listener : manager.listeners) {
            listener.onSkuDetailsReceived(billingResult, skuDetailsList);
        }
    }

    public SkuDetailsListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
