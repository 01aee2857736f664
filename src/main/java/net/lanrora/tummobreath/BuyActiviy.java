/*
 * Shows a purchase screen for one in-app product and drives its billing flow directly against the
 * manager's client. onCreate builds a SettingsStore and a BillingManager, registers an anonymous
 * BillingEventListener in the manager's listeners list, and wires the buy button, which
 * onBillingSetupFinished enables. A click requests details for skuId and then asks the client to
 * consume a token built from skuId. onSkuDetailsReceived, on a zero result, builds launch
 * parameters and an extras bundle inline, then starts ProxyBillingActivity with the returned
 * PendingIntent. onPurchasesUpdated and onPurchaseAcknowledged either show a toast or set a result
 * Intent with data RESULTOFBUY:PENDING or RESULTOFBUY:OK and finish, and onStop ends the billing
 * connection.
 */
package net.lanrora.tummobreath;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.a0;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.f_2;
import c.a.a.a.g_2;
import c.a.a.a.h_2;
import c.a.a.a.k0;
import c.a.a.a.l;
import c.a.a.a.l0;
import c.a.a.a.o;
import c.a.a.a.t;
import c.a.a.a.v;
import c.a.a.a.y;
import c.a.a.a.z;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.media.SettingsStore;

import app.billing.BillingEventListener;
import app.billing.BillingManager;
import app.billing.ConsumeListener;
import app.billing.PurchaseAcknowledgingListener;
import app.billing.SkuDetailsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyActiviy extends AppCompatActivity {
    /**
     * Created in onCreate and shared by the listener and the click handler; its client, context
     * and listeners list are all read from here, and onStop ends its connection.
     */
    public BillingManager billingHelper;
    public SettingsStore preferences;
    /**
     * Used three ways: as the only entry in the details query, as the value matched against each
     * returned SkuDetails.a(), and as the suffix of the consume token.
     */
    public String skuId = "tummobreath_enable_settings";
    /**
     * Passed to setResult on both the pending and the OK path; onCreate sets it to 2, so a caller
     * must look for 2 rather than RESULT_OK (-1).
     */
    public int resultCode;
    /**
     * Holds the connection status: onBillingDisconnected fills it with the failure text and
     * onBillingSetupFinished clears it.
     */
    public TextView statusText;
    /**
     * Enabled in onBillingSetupFinished; its click handler starts both the details query and the
     * consume request.
     */
    public Button buyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the matching call in onStop that passes "Closed Buyactivity".
        c.b.b.b.a_2.o(this.getBaseContext(), "Opened Buyactivity");
        // Must exist before any listener callback runs, since the purchase paths save through it.
        this.preferences = new SettingsStore(getApplicationContext());

        // The layout has to be set before the findViewById calls below, which would otherwise find
        // no views.
        this.setContentView(R.layout.activity_buy);

        this.statusText = findViewById(R.id.txtStatusConnectionGP);
        this.resultCode = 2;
        // Anonymous listener whose callbacks use the outer fields; it is added to the manager's
        // list after the manager is created, and the purchase paths remove it before finishing.
        BillingEventListener listener = new BillingEventListener() {
            // Consume results arrive here but are not acted on.
            @Override
            public void onConsumeFinished(g_2 billingResult, String purchaseToken) {

            }

            // For each purchase whose a() returns 2, saves the settings, returns
            // RESULTOFBUY:PENDING with resultCode, unregisters and finishes; isFullVersion is not
            // set on this path. A non-null list with no such purchase has no visible effect.
            @Override
            public void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases) {
                if (purchases != null) {
                    for (Purchase pp : purchases) {
                        // 2 is the pending purchase state
                        if (pp.a() == 2) {

                            preferences.save();
                            preferences.save();
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("RESULTOFBUY:PENDING"));
                            setResult(resultCode, intent);
                            // Removing the listener before finish stops the manager from
                            // delivering further callbacks to this finishing activity.
                            if (billingHelper.listeners.contains(this)) {
                                billingHelper.listeners.remove(this);
                            }
                            finish();
                        }
                    }
                }
                // With no purchase list, field a of the result picks a toast: 1 did not buy, 7
                // already owned, 3 billing not available, 4 item not available. For example a == 7
                // shows codeItemAlreadyOwned; any other value, including 0, shows nothing.
                if (purchases == null) {

                    if (billingResult.a == 1) {
                        Toast.makeText(getApplicationContext(), getString(R.string.codeDidNotBuy), Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 7) {
                        Toast.makeText(getApplicationContext(), getString(R.string.codeItemAlreadyOwned), Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 3) {
                        Toast.makeText(getApplicationContext(), getString(R.string.codeBillingNotAvailable), Toast.LENGTH_LONG).show();
                    }
                    if (billingResult.a == 4) {
                        Toast.makeText(getApplicationContext(), getString(R.string.codeItemNotAvailable), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Only the status text changes; the buy button keeps whatever enabled state it had.
            @Override
            public void onBillingDisconnected() {
                statusText.setText(getString(R.string.txtBuyFailedConnection));
            }

            // Uses the same toast mapping as a null purchase list, and additionally treats a == 0
            // as success: the full version is unlocked, the result is set to RESULTOFBUY:OK and
            // the activity finishes.
            @Override
            public void onPurchaseAcknowledged(g_2 billingResult) {
                if (billingResult.a == 1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.codeDidNotBuy), Toast.LENGTH_LONG).show();
                }
                if (billingResult.a == 7) {
                    Toast.makeText(getApplicationContext(), getString(R.string.codeItemAlreadyOwned), Toast.LENGTH_LONG).show();
                }
                if (billingResult.a == 3) {
                    Toast.makeText(getApplicationContext(), getString(R.string.codeBillingNotAvailable), Toast.LENGTH_LONG).show();
                }
                if (billingResult.a == 4) {
                    Toast.makeText(getApplicationContext(), getString(R.string.codeItemNotAvailable), Toast.LENGTH_LONG).show();
                }
                if (billingResult.a == 0) {
                    // The flag is set before save so the stored settings carry the unlocked state.
                    preferences.isFullVersion = true;
                    preferences.save();
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("RESULTOFBUY:OK"));
                    setResult(resultCode, intent);
                    if (billingHelper.listeners.contains(this)) {
                        billingHelper.listeners.remove(this);
                    }
                    finish();
                }
            }

            // Clears any earlier disconnection message and lets the user start a purchase.
            @Override
            public void onBillingSetupFinished() {
                statusText.setText("");
                buyButton.setEnabled(true);
            }

            // Acts only when field a of the result is 0; a non-zero result shows nothing. An empty
            // list shows codeBuyError followed by PROD_ID_LIST_EMPTY, and a list is scanned for
            // the entry whose a() equals skuId.
            @Override
            public void onSkuDetailsReceived(g_2 detailsResponse, List<SkuDetails> skuList) {
                if (detailsResponse.a == 0) {
                    if (skuList.size() > 0) {
                        for (SkuDetails params : skuList) {

                            String sku = params.a();

                            String price = params.b.optString("price");
                            // Only the matching entry launches a flow; every other returned
                            // SkuDetails is skipped.
                            if (skuId.equals(sku)) {
                                BillingManager invitem = billingHelper;
                                Objects.requireNonNull(invitem);
                                // A one-element list is built so the checks below apply; with
                                // exactly one element the empty check cannot fire and the size > 1
                                // branch is skipped.
                                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                                skuDetailsList.add(params);

                                if (skuDetailsList.isEmpty()) {
                                    throw new IllegalArgumentException("SkuDetails must be provided.");
                                }
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    if (skuDetails == null) {
                                        throw new IllegalArgumentException("SKU cannot be null.");
                                    }
                                }
                                // With several entries, every one must share the first entry's b()
                                // and c(), or an IllegalArgumentException stops the flow before
                                // anything is launched.
                                if (skuDetailsList.size() > 1) {
                                    final SkuDetails extraSkuDetails = skuDetailsList.get(0);
                                    final String extraSkuType = extraSkuDetails.b();
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        if (!extraSkuType.equals(skuDetails.b())) {
                                            throw new IllegalArgumentException("SKUs should have the same type.");
                                        }
                                    }
                                    final String extraPackageName = extraSkuDetails.c();
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        if (!extraPackageName.equals(skuDetails.c())) {
                                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                                        }
                                    }
                                }

                                // Field a is true only when the first entry's c() is non-empty; b,
                                // c, d and e are null, f is 0 and h is false. So
                                // extraParamsChecked below depends on a alone: for example c() of
                                // "" gives a == false and extraParamsChecked == true.
                                f_2 launchBillingFlowParams = new f_2();
                                launchBillingFlowParams.a = !skuDetailsList.get(0).c().isEmpty();
                                launchBillingFlowParams.b = null;
                                launchBillingFlowParams.e = null;

                                launchBillingFlowParams.c = null;
                                launchBillingFlowParams.d = null;
                                launchBillingFlowParams.f = 0;

                                launchBillingFlowParams.g = skuDetailsList;
                                launchBillingFlowParams.h = false;

                                // The manager's context is the activity that starts
                                // ProxyBillingActivity and whose intent is checked for a
                                // PROXY_PACKAGE extra.
                                c_2 billingClient = invitem.client;
                                Activity activity = invitem.context;

                                d_2 baseClient = (d_2) billingClient;
                                g_2 flowResult;
                                // When b() is false, t.l becomes the result and nothing is
                                // launched; it is passed to the PurchaseAcknowledgingListener call
                                // after this block.
                                if (!baseClient.b()) {
                                    flowResult = t.l;
                                } else {
                                    List<SkuDetails> skuDetailsList1 = new ArrayList<>();
                                    skuDetailsList1.addAll(launchBillingFlowParams.g);

                                    final SkuDetails extraSkuDetails1 = skuDetailsList1.get(0);
                                    final String extraSkuType1 = extraSkuDetails1.b();
                                    final String oldSkuPurchaseToken = launchBillingFlowParams.c;
                                    // True only when none of h, b, e, f or a carries a value.
                                    boolean extraParamsChecked = (launchBillingFlowParams.h || launchBillingFlowParams.b != null ||
                                            launchBillingFlowParams.e != null || launchBillingFlowParams.f != 0 || launchBillingFlowParams.a) ?
                                            false : true;
                                    // The checks run in order and the first that fails picks the
                                    // result and logs why: a subs type without i, an old token
                                    // without j, extra params without l, several items without o.
                                    // Since c was set to null above, the second check cannot fire
                                    // from this call.
                                    if (extraSkuType1.equals("subs") && !baseClient.i) {
                                        c.b.b.a.e.e.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                                        flowResult = t.n;
                                    } else if (oldSkuPurchaseToken != null && !baseClient.j) {
                                        c.b.b.a.e.e.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                                        flowResult = t.o;
                                    } else if (!extraParamsChecked && !baseClient.l) {
                                        c.b.b.a.e.e.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        flowResult = t.g;
                                    } else if (skuDetailsList1.size() > 1 && !baseClient.o) {
                                        c.b.b.a.e.e.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                        flowResult = t.p;
                                    } else {
                                        // Joins each SkuDetails' string form with ", "; a single
                                        // entry gets no separator. The text appears only in log
                                        // messages.
                                        String skuListString = "";
                                        for (int i = 0; i < skuDetailsList1.size(); ++i) {
                                            skuListString += String.valueOf(skuDetailsList1.get(i));
                                            if (i < skuDetailsList1.size() - 1) {
                                                skuListString += ", ";
                                            }
                                        }
                                        // The capacity is a size hint only: "Constructing buy
                                        // intent for " (28 chars) plus ", item type: " (13 chars)
                                        // gives 41, plus the two variable parts.
                                        c.b.b.a.e.e.a_2.a("BillingClient",
                                                new StringBuilder(41 + skuListString.length() + extraSkuType1.length())
                                                        .append("Constructing buy intent for ")
                                                        .append(skuListString)
                                                        .append(", item type: ")
                                                        .append(extraSkuType1).toString());
                                        // Stays null unless a branch below sets it; break launch
                                        // leaves the block early with t.h. The continue statements
                                        // inside jump to the next SkuDetails of the outer loop, so
                                        // the PurchaseAcknowledgingListener call after the block
                                        // is reached only on break, timeout, cancellation or
                                        // another exception.
                                        g_2 _flowInfo = null;
                                        launch:
                                        {
                                            Callable callable;
                                            // Picks one of three request callables: k0 with the
                                            // extras bundle when l is set, l0 when an old token
                                            // exists, otherwise l.
                                            if (baseClient.l) {
                                                final boolean enablePendingPurchases = baseClient.m;
                                                final boolean enableAutoserviceFallback = baseClient.q;
                                                final String playBillingVersion = baseClient.b;

                                                final Bundle extraParams = new Bundle();
                                                extraParams.putString("playBillingLibraryVersion", playBillingVersion);
                                                // Each optional key is added only when its value is
                                                // set; with the values chosen above, none of these
                                                // launch-parameter keys is added.
                                                if (launchBillingFlowParams.f != 0) {
                                                    extraParams.putInt("prorationMode", launchBillingFlowParams.f);
                                                }
                                                if (!TextUtils.isEmpty(launchBillingFlowParams.b)) {
                                                    extraParams.putString("accountId", launchBillingFlowParams.b);
                                                }
                                                if (!TextUtils.isEmpty(launchBillingFlowParams.e)) {
                                                    extraParams.putString("obfuscatedProfileId", launchBillingFlowParams.e);
                                                }
                                                if (launchBillingFlowParams.h) {
                                                    extraParams.putBoolean("vr", true);
                                                }
                                                if (!TextUtils.isEmpty(launchBillingFlowParams.c)) {
                                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(
                                                            Arrays.asList(launchBillingFlowParams.c)));
                                                }
                                                if (!TextUtils.isEmpty(launchBillingFlowParams.d)) {
                                                    extraParams.putString("oldSkuPurchaseToken", launchBillingFlowParams.d);
                                                }
                                                final String skuPurchaseId = null;
                                                if (!TextUtils.isEmpty(skuPurchaseId)) {
                                                    extraParams.putString("oldSkuPurchaseId", skuPurchaseId);
                                                }
                                                final String paymentsSessionData = null;
                                                if (!TextUtils.isEmpty(paymentsSessionData)) {
                                                    extraParams.putString("paymentsSessionData", paymentsSessionData);
                                                }
                                                // enablePendingPurchases is sent only when both m
                                                // and q are true.
                                                if (enablePendingPurchases && enableAutoserviceFallback) {
                                                    extraParams.putBoolean("enablePendingPurchases", true);
                                                }
                                                final List<String> skuTokens = new ArrayList<>();
                                                final List<String> oIdTokens = new ArrayList<>();
                                                final List<String> oIds = new ArrayList<>();
                                                final List<Integer> oIndexes = new ArrayList<>();
                                                boolean shouldAddIndex = false;
                                                boolean hasOfferId = false;
                                                boolean hasOfferIndex = false;
                                                // Builds parallel lists with one entry per
                                                // SkuDetails so their indexes line up, while
                                                // skuTokens gets only non-empty tokens and may be
                                                // shorter. Each flag records whether any entry had a
                                                // value; for example two SKUs where only the second
                                                // has offer_id "x" give oIds ["", "x"] and
                                                // hasOfferId true.
                                                for (int i = 0; i < skuDetailsList1.size(); ++i) {
                                                    SkuDetails skuDetails = skuDetailsList1.get(i);
                                                    if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                                        skuTokens.add(skuDetails.b.optString("skuDetailsToken"));
                                                    }
                                                    final String offerToken = skuDetails.a;
                                                    String oIdToken = "";
                                                    // skuDetails.a is parsed as JSON for offer_id_token;
                                                    // a parse failure leaves the token as "".
                                                    try {
                                                        oIdToken = new JSONObject(offerToken).optString("offer_id_token");
                                                    } catch (JSONException JE) {
                                                    }
                                                    final String oId = skuDetails.b.optString("offer_id");
                                                    final int oIndex = skuDetails.b.optInt("offer_type");
                                                    oIdTokens.add(oIdToken);
                                                    shouldAddIndex |= !TextUtils.isEmpty(oIdToken);
                                                    oIds.add(oId);
                                                    hasOfferId |= !TextUtils.isEmpty(oId);
                                                    oIndexes.add(oIndex);
                                                    hasOfferIndex |= oIndex != 0;
                                                }
                                                if (!skuTokens.isEmpty()) {
                                                    extraParams.putStringArrayList("skuDetailsTokens", (ArrayList<String>) skuTokens);
                                                }
                                                // Offer id tokens without o stop here with t.h, and
                                                // no request is sent.
                                                if (shouldAddIndex) {
                                                    if (!baseClient.o) {
                                                        _flowInfo = t.h;
                                                        break launch;
                                                    }
                                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", (ArrayList<String>) oIdTokens);
                                                }
                                                if (hasOfferId) {
                                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", (ArrayList<String>) oIds);
                                                }
                                                if (hasOfferIndex) {
                                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", (ArrayList<Integer>) oIndexes);
                                                }
                                                boolean hasPackageName = false;
                                                // The package name comes from the first entry only;
                                                // finding one lets the request type 15 be chosen
                                                // below.
                                                if (!TextUtils.isEmpty(extraSkuDetails1.c())) {
                                                    extraParams.putString("skuPackageName", extraSkuDetails1.c());
                                                    hasPackageName = true;
                                                }
                                                final String accountName = null;
                                                if (!TextUtils.isEmpty(accountName)) {
                                                    extraParams.putString("accountName", accountName);
                                                }
                                                // The first entry travels separately as
                                                // extraSkuDetails1, so only entries after it are
                                                // listed as additionalSkus, by their a() value.
                                                if (skuDetailsList1.size() > 1) {
                                                    final ArrayList<String> additionalSkusList = new ArrayList<>(skuDetailsList1.size() - 1);
                                                    for (int i = 1; i < skuDetailsList1.size(); ++i) {
                                                        additionalSkusList.add(skuDetailsList1.get(i).a());
                                                    }
                                                    extraParams.putStringArrayList("additionalSkus", additionalSkusList);
                                                }
                                                // A PROXY_PACKAGE extra on the activity's intent is
                                                // forwarded along with that package's version name,
                                                // or the text "package not found" when the package
                                                // manager does not know it.
                                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                    final String proxyPackageName = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                    extraParams.putString("proxyPackage", proxyPackageName);
                                                    try {
                                                        PackageManager packageManager = baseClient.e.getPackageManager();
                                                        PackageInfo packageInfo = packageManager.getPackageInfo(proxyPackageName, 0);
                                                        extraParams.putString("proxyPackageVersion", packageInfo.versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        extraParams.putString("proxyPackageVersion", "package not found");
                                                    }
                                                }

                                                // The first match wins: p with a package name gives
                                                // 15, otherwise m gives 9, otherwise h gives 7, else
                                                // 6. For example p false and m true gives 9; the
                                                // value is passed to k0.
                                                final int i;
                                                if (baseClient.p && hasPackageName) {
                                                    i = 15;
                                                } else if (baseClient.m) {
                                                    i = 9;
                                                } else if (launchBillingFlowParams.h) {
                                                    i = 7;
                                                } else {
                                                    i = 6;
                                                }
                                                callable = new k0(baseClient, i, extraSkuDetails1, extraSkuType1, launchBillingFlowParams, extraParams);
                                            } else if (oldSkuPurchaseToken != null) {
                                                callable = new l0(baseClient, launchBillingFlowParams, extraSkuDetails1);
                                            } else {
                                                callable = new l(baseClient, extraSkuDetails1, extraSkuType1);
                                            }
                                            // The future is awaited for up to 5000 ms below. If f
                                            // returns null, get throws and the outer catch turns
                                            // that into t.l.
                                            Future<Bundle> extraFuture = baseClient.f(callable, 5000, null);
                                            try {
                                                TimeUnit timeUnit;
                                                long timeout = (long) 5000;
                                                timeUnit = TimeUnit.MILLISECONDS;

                                                try {
                                                    // A non-zero response code read from the bundle is
                                                    // logged, wrapped in a new g_2 and passed to
                                                    // baseClient.e. The continue then skips the listener
                                                    // call, so that error is reported only through e.
                                                    Bundle extraBundle = extraFuture.get(timeout, timeUnit);
                                                    int response = c.b.b.a.e.e.a_2.d(extraBundle, "BillingClient");
                                                    c.b.b.a.e.e.a_2.e(extraBundle, "BillingClient");
                                                    if (response != 0) {
                                                        c.b.b.a.e.e.a_2.b("BillingClient", new StringBuilder(52)
                                                                .append("Unable to buy item, Error response code: ")
                                                                .append(response).toString());
                                                        g_2 errorResult = new g_2();
                                                        errorResult.a = response;
                                                        baseClient.e(errorResult);
                                                        continue;
                                                    }
                                                    // On success the BUY_INTENT PendingIntent is handed
                                                    // to ProxyBillingActivity, started from the
                                                    // manager's activity; the continue skips the
                                                    // listener call, so t.k is never delivered through
                                                    // it.
                                                    final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                    intent.putExtra("BUY_INTENT", (PendingIntent) extraBundle.getParcelable("BUY_INTENT"));
                                                    activity.startActivity(intent);
                                                    _flowInfo = t.k;
                                                    continue;
                                                } catch (TimeoutException | CancellationException e) {
                                                    c.b.b.a.e.e.a_2.b("BillingClient", new StringBuilder(68 + skuListString.length())
                                                            .append("Time out while launching billing flow: ; for sku: ")
                                                            .append(skuListString).append("; try to reconnect").toString());
                                                    _flowInfo = t.m;
                                                }
                                            } catch (Exception e) {
                                                c.b.b.a.e.e.a_2.b("BillingClient", new StringBuilder(69 + skuListString.length())
                                                        .append("Exception while launching billing flow: ")
                                                        .append("; for sku: ")
                                                        .append(skuListString).append("; try to reconnect").toString());
                                                _flowInfo = t.l;
                                            }
                                        }
                                        ((PurchaseAcknowledgingListener) baseClient.d.b.a).a(_flowInfo, null);
                                        continue;
                                    }
                                }
                                ((PurchaseAcknowledgingListener) baseClient.d.b.a).a(flowResult, null);
                            }

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.codeBuyError) + "PROD_ID_LIST_EMPTY", Toast.LENGTH_LONG).show();
                    }


                }
            }
        };
        // The contains check keeps the listener from being registered twice in the manager's list.
        billingHelper = new BillingManager(this);
        if (!billingHelper.listeners.contains(listener)) {
            billingHelper.listeners.add(listener);
        }
        buyButton = this.findViewById(R.id.btnBuy);
        // Each click first requests product details and then, without waiting for them, builds and
        // sends a consume request.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-element list holding skuId; the copy is what the parameter loop reads.
                List<String> skuList = new ArrayList<>();
                skuList.add(skuId);
                BillingManager manager = billingHelper;
                Objects.requireNonNull(manager);
                List<String> skuListCopy = new ArrayList<>(skuList);
                SkuDetailsListener detailsListener = new SkuDetailsListener(manager);
                d_2 client = (d_2) manager.client;
                g_2 queryResult;
                // An unconnected client reports t.l with a null list straight to detailsListener.
                // The type is the literal "inapp", so the empty-type branch is not taken.
                if (!client.b()) {
                    queryResult = t.l;
                    detailsListener.a(queryResult, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.b.b.a.e.e.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    queryResult = t.f;
                    detailsListener.a(queryResult, null);
                } else {
                    ArrayList<v> skuParams = new ArrayList<>();
                    for (String sku : skuListCopy) {
                        // An empty SKU throws here before any request is sent; skuId as set in the
                        // field is non-empty, so this does not fire unless skuId is changed.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new v(sku));
                    }
                    // The query callable runs with a 30000 ms limit and y(detailsListener) as its
                    // third argument; if f returns null, the result from client.d() is reported
                    // with a null list.
                    if (client.f(new o(client, "inapp", skuParams, detailsListener), 30000L, new y(detailsListener)) == null) {
                        queryResult = client.d();
                        detailsListener.a(queryResult, null);
                    }
                }

                // The consume step runs whatever the details query returned. Its token is the
                // literal prefix plus skuId,
                // "inapp:net.example.tummobreath:tummobreath_enable_settings", and the null check
                // cannot fire because concatenation never yields null.
                BillingManager consumeManager = billingHelper;
                String sku = skuId;
                consumeManager.client.a("inapp");
                String purchaseToken = "inapp:net.example.tummobreath:" + sku;
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                h_2 consumeParams = new h_2();
                consumeParams.a = purchaseToken;
                ConsumeListener consumeListener = new ConsumeListener(consumeManager);
                d_2 consumeClient = (d_2) consumeManager.client;
                g_2 consumeResult;
                // An unconnected client reports t.l together with the token. Otherwise a non-null
                // future returns early, and a null one reports the result from consumeClient.d().
                if (!consumeClient.b()) {
                    consumeResult = t.l;
                } else {
                    if (consumeClient.f(new z(consumeClient, consumeParams, consumeListener), 30000L,
                            new a0(consumeListener, consumeParams)) != null) {
                        return;
                    }
                    consumeResult = consumeClient.d();
                }
                consumeListener.a(consumeResult, consumeParams.a);
            }
        });
    }

    /**
     * Ends the billing connection every time the activity stops. The listener stays in the
     * manager's list unless a purchase path has already removed it.
     */
    @Override
    public void onStop() {
        c.b.b.b.a_2.o(this.getBaseContext(), "Closed Buyactivity");
        billingHelper.endConnection();
        super.onStop();
    }

}
