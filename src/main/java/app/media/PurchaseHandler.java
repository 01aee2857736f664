/*
 * Links billing events to MainActivity. On setup it reads the purchases already on the client,
 * saves the full-version flag and shows or hides views to match. On purchase updates it shows a
 * toast for each purchase, then ends the connection and drops the activity's BillingManager. Only
 * onPurchasesUpdated and onBillingSetupFinished have bodies.
 */
package app.media;

import android.view.View;
import android.widget.Toast;

import app.billing.BillingEventListener;
import app.billing.BillingManager;

import c.a.a.a.g_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import net.lanrora.tummobreath.MainActivity;
import net.lanrora.tummobreath.R;

public class PurchaseHandler implements BillingEventListener {

    //Our Activity
    public final MainActivity activity;

    @Override
    //No need to fill these methods
    public void onPurchaseAcknowledged(g_2 billingResult) { }

    @Override
    public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // For a purchase whose a() is 1, the toast depends on billingResult.a. Codes 1, 7,
                // 3 and 4 each show an error string, 0 confirms the full version, and any other
                // code shows nothing.
                if (purchase.a() == 1) {
                    if (billingResult.a == 1) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getString(R.string.codeDidNotBuy),
                                Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 7) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getString(R.string.codeItemAlreadyOwned),
                                Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 3) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getString(R.string.codeBillingNotAvailable),
                                Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 4) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getString(R.string.codeItemNotAvailable),
                                Toast.LENGTH_LONG).show();
                    }
                    // On success the shop button is hidden, and the string Purchased is passed to
                    // c.b.b.b.a_2.o with the base context.
                    if (billingResult.a == 0) {
                        Toast.makeText(this.activity.getApplicationContext(),
                                this.activity.getString(R.string.txtFullVersionEnabled),
                                Toast.LENGTH_LONG).show();
                        this.activity.shopButton.setImageResource(R.drawable.fullversion);
                        this.activity.shopButton.setVisibility(View.GONE);
                        c.b.b.b.a_2.o(this.activity.getBaseContext(), "Purchased");
                    }
                } else if (purchase.a() == 2) {
                    this.activity.settings.save();
                    Toast.makeText(this.activity.getApplicationContext(),
                            this.activity.getString(R.string.txtBuyPendingNow),
                            Toast.LENGTH_LONG).show();
                }
            }
            // Teardown after the loop, even for an empty list. The client goes to state 3, this
            // handler is unregistered and the activity's reference is nulled, so further billing
            // needs a new BillingManager.
            this.activity.billingManager.endConnection();
            BillingManager billingManager = this.activity.billingManager;
            if (billingManager.listeners.contains(this)) {
                billingManager.listeners.remove(this);
            }
            this.activity.billingManager = null;
        }
    }

    @Override
    public void onBillingSetupFinished() {
        List<Purchase> purchaseList = this.activity.billingManager.client.a("inapp").a;
        if (purchaseList.size() > 0) {
            for (Purchase purchase : purchaseList) {
                // Not purchased: the caption texts are made visible again.
                if (purchase.a() != 1) {
                    this.activity.settings.isFullVersion = false;
                    this.activity.settings.save();
                    this.activity.breathCapText.setVisibility(View.VISIBLE);
                    this.activity.breathHoldCapText.setVisibility(View.VISIBLE);
                    this.activity.recCaptionText.setVisibility(View.VISIBLE);
                    this.activity.breathCountCapText.setVisibility(View.VISIBLE);
                    this.activity.breathHoldCountCapText.setVisibility(View.VISIBLE);
                } else {
                    this.activity.settings.isFullVersion = true;
                    this.activity.settings.save();
                    this.activity.shopButton.setImageResource(R.drawable.fullversion);
                    this.activity.shopButton.setVisibility(View.GONE);
                    // Hides the ad view and calls its a().
                    this.activity.adView.setVisibility(View.GONE);
                    this.activity.adView.a();
                }
            }
        } else {
            this.activity.settings.isFullVersion = false;
            this.activity.settings.save();
        }
    }

    @Override
    public void onBillingDisconnected() { }

    @Override
    public void onSkuDetailsReceived(g_2 billingResult, List<SkuDetails> skuDetailsList) { }

    @Override
    public void onConsumeFinished(g_2 billingResult, String purchaseToken) { }

    public PurchaseHandler(MainActivity activity) {
        super();

        this.activity = activity;
    }
}
