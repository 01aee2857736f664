/*
 * Callback interface for billing events. BillingManager's adapter classes forward client callbacks
 * to the matching methods here, calling every listener registered on the manager.
 */
package app.billing;

import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingEventListener {

    void onPurchaseAcknowledged(g_2 billingResult);

    void onBillingSetupFinished();

    void onBillingDisconnected();

    void onSkuDetailsReceived(g_2 billingResult, List<SkuDetails> skuDetailsList);

    void onConsumeFinished(g_2 billingResult, String purchaseToken);

    void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases);
}
