/*
 * Drives the full-version purchase from MainActivity's shop button through BuyActiviy and the
 * store's purchase screen, then checks the shop's answer, the toast, the hidden views and what
 * SettingsStore records as paid. TestStore.install prepares the store, and the static fields of
 * InAppBillingService set each case: a pending buy, a result code, or whether the item is owned.
 * TestStore.settle runs the billing callbacks that are waiting. startMain saves the settings of a
 * returning user so neither intro nor news gets in the way, openShop follows the started shop
 * intent, and buy replays the store round trip, including the result handed back to MainActivity.
 */
package net.lanrora.tummobreath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.media.SettingsStore;

import c.a.a.a.c_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Buying the full version from the shop button, and restoring it at start. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * The application context is the one the activities save through, so a new SettingsStore built
     * on it reads what they stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openShop; buy needs this same intent to hand the shop's result back to MainActivity.
     */
    private ShadowActivity.IntentForResult shop;

    /**
     * Builds a new SettingsStore on each call, so the check sees the last save rather than a copy
     * held by an activity.
     */
    private boolean paid() {
        return new SettingsStore(context).isFullVersion;
    }

    /** MainActivity on a start after the intro, with the news read. */
    private MainActivity startMain(boolean fullVersion) {
        SettingsStore settings = new SettingsStore(context);
        settings.showIntro = false;
        // 3 is the value MainActivity stores once the news dialog is confirmed, so no news dialog
        // opens on this start.
        settings.newsShownVersion = 3;
        settings.isFullVersion = fullVersion;
        settings.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the start posted, such as restoring an owned purchase, before the test
        // looks at the settings.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops the splash screen start, so openShop's getNextStartedActivityForResult returns the
        // shop and not an earlier screen.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens the shop from MainActivity's shop button. */
    private BuyActiviy openShop(MainActivity main) {
        main.shopButton.performClick();
        shop = shadowOf(main).getNextStartedActivityForResult();
        // MainActivity starts the shop for request 2; receiveResult in buy answers under this
        // request.
        assertEquals(2, shop.requestCode);
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(BuyActiviy.class, shop.intent).setup().get();
    }

    /** Taps Buy and carries out what the store's purchase screen answers; a finished shop answers MainActivity. */
    private void buy(MainActivity main, BuyActiviy buy) throws Exception {
        // Taken before the purchase so MainActivity's billing callbacks can be settled together
        // with the shop's in one call.
        c_2 mainClient = main.billingManager.client;
        // Settles the shop's store connection first; until then the Buy button has no ready client
        // to launch the purchase.
        TestStore.settle(buy.billingHelper.client);
        buy.buyButton.performClick();
        TestStore.settle(buy.billingHelper.client);
        // The purchase screen is the next activity the shop starts; setting it up plays the
        // store's answer back to the shop.
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(buy).getNextStartedActivity()).setup();
        TestStore.settle(mainClient, buy.billingHelper.client);
        // A finished shop has set a result; a cancelled purchase keeps the shop open, so nothing
        // is delivered to MainActivity.
        if (buy.isFinishing()) {
            shadowOf(main).receiveResult(shop.intent, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        }
    }

    @Test
    public void paidPurchaseStoresFullVersionAndHidesShopAndBanner() throws Exception {
        TestStore.install(false);
        MainActivity main = startMain(false);
        assertFalse(paid());
        BuyActiviy buy = openShop(main);
        buy(main, buy);
        assertEquals("RESULTOFBUY:OK", shadowOf(buy).getResultIntent().getData().toString());
        assertTrue(paid());
        assertEquals(main.getString(R.string.codeThanksForBuy), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.shopButton.getVisibility());
        assertEquals(View.GONE, main.adView.getVisibility());
        // After the paid purchase the store holds the item as owned (state 1) and acknowledged.
        assertEquals(1, InAppBillingService.state);
        assertTrue(InAppBillingService.acknowledged);
    }

    @Test
    public void pendingPurchaseReturnsPendingAndStaysUnpaid() throws Exception {
        TestStore.install(false);
        InAppBillingService.buyPending = true;
        MainActivity main = startMain(false);
        BuyActiviy buy = openShop(main);
        buy(main, buy);
        assertEquals("RESULTOFBUY:PENDING", shadowOf(buy).getResultIntent().getData().toString());
        assertEquals(main.getString(R.string.txtBuyPendingNow), ShadowToast.getTextOfLatestToast());
        assertFalse(paid());
        assertEquals(View.VISIBLE, main.adView.getVisibility());
    }

    @Test
    public void cancelledOrAlreadyOwnedPurchaseSaysSoAndStaysUnpaid() throws Exception {
        TestStore.install(false);
        // With buyCode 1 the purchase screen answers with result code 1, which the shop reports as
        // a purchase not made.
        InAppBillingService.buyCode = 1;
        MainActivity main = startMain(false);
        BuyActiviy buy = openShop(main);
        buy(main, buy);
        assertEquals(main.getString(R.string.codeDidNotBuy), ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertFalse(paid());

        // the store refuses a second buy of an owned item: code 7
        InAppBillingService.state = 1;
        // With the item owned, the tap gets code 7 from the store: the shop shows the owned toast
        // and starts no purchase screen.
        buy.buyButton.performClick();
        TestStore.settle(buy.billingHelper.client);
        assertEquals(main.getString(R.string.codeItemAlreadyOwned), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(paid());
    }

    @Test
    public void withoutStoreShopSaysSoAndStaysUnpaid() throws Exception {
        // No TestStore.install here, so the shop gets no store connection and shows the connection
        // failure with Buy disabled.
        MainActivity main = startMain(false);
        BuyActiviy buy = openShop(main);
        assertEquals(buy.getString(R.string.txtBuyFailedConnection), buy.statusText.getText().toString());
        assertFalse(buy.buyButton.isEnabled());
        buy.buyButton.performClick();
        TestStore.settle(buy.billingHelper.client);
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertFalse(buy.isFinishing());
        assertFalse(paid());
        assertEquals(View.VISIBLE, main.shopButton.getVisibility());
    }

    @Test
    public void startRestoresOwnedPurchaseAndDropsMissingOne() {
        // install(true) makes the store report the item as owned, so the start restores the full
        // version although the settings say unpaid.
        TestStore.install(true);
        MainActivity main = startMain(false);
        assertTrue(paid());
        assertEquals(View.GONE, main.shopButton.getVisibility());
        assertEquals(View.GONE, main.adView.getVisibility());

        // With state 0 the store no longer holds the purchase, so the next start clears the stored
        // full version.
        InAppBillingService.state = 0;
        startMain(true);
        assertFalse(paid());
    }
}
