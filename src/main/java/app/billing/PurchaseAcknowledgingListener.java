/*
 * Purchase-update callback that BillingManager gives to the client: it acknowledges qualifying
 * purchases first, then forwards the original result and list to every registered listener.
 */
package app.billing;

import android.text.TextUtils;

import c.a.a.a.a_2;
import c.a.a.a.d0;
import c.a.a.a.d_2;
import c.a.a.a.e0;
import c.a.a.a.g_2;
import c.a.a.a.j;
import c.a.a.a.t;

import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchaseAcknowledgingListener implements j {
    public final BillingManager manager;

    /**
     * Acknowledging runs only when billingResult.a is 0 and the list is non-null. Listeners are
     * notified after the loop in every case, including a null list.
     */
    public void a(g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Qualifies when a() is 1 and the JSON has acknowledged set to false; a missing
                // flag defaults to true, so that purchase is skipped.
                if (purchase.a() == 1 && !purchase.c
                        .optBoolean("acknowledged", true)) {
                    // Uses token, falling back to purchaseToken when token is absent.
                    String token = purchase.c.optString("token",
                            purchase.c.optString("purchaseToken"));
                    if (token == null)
                        throw new IllegalArgumentException("Purchase token must be set");
                    a_2 params = new a_2();
                    params.a = token;
                    AcknowledgeListener listener = new AcknowledgeListener(manager);
                    g_2 result;
                    d_2 billingClient = (d_2) manager.client;
                    // Fixed results for early exits: t.l when b() is false, t.i for an empty
                    // token, t.b when m is false.
                    if (!billingClient.b()) {
                        result = t.l;
                    } else if (TextUtils.isEmpty(params.a)) {
                        c.b.b.a.e.e.a_2.b("BillingClient",
                                "Please provide a valid purchase token.");
                        result = t.i;
                    } else if (!billingClient.m) {
                        result = t.b;
                    } else if (billingClient.f(new d0(billingClient, params, listener), 30000L,
                            new e0(listener)) == null) {
                        result = billingClient.d();
                    } else {
                        continue;
                    }
                    listener.a(result);
                }
            }
        }
        for (BillingEventListener listener : this.manager.listeners) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    public PurchaseAcknowledgingListener(BillingManager manager) {
        super();

        this.manager = manager;
    }
}
