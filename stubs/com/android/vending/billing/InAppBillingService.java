package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Store's billing service. No store is found unless a test registers this
 * service for com.android.vending (see the tests' TestStore) and calls sell(). It sells one in-app
 * item; buyCode and buyPending say how the next purchase ends.
 */
public class InAppBillingService extends Service {
    /** The item for sale (type inapp), null for none. */
    public static String sku;
    /** The account's purchase of sku: 0 none, 1 purchased, 2 pending; and whether it is acknowledged. */
    public static int state;
    public static boolean acknowledged;
    /** How the next purchase ends: 0 paid (pending when buyPending), 1 cancelled, or another error code. */
    public static int buyCode;
    public static boolean buyPending;

    /** Sells sku, owned (and acknowledged) or not; the next purchase is paid. */
    public static void sell(String item, boolean owned) {
        sku = item;
        state = owned ? 1 : 0;
        acknowledged = true;
        buyCode = 0;
        buyPending = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Api();
    }

    static ArrayList<String> list(String json) {
        ArrayList<String> list = new ArrayList<>();
        list.add(json);
        return list;
    }

    static String purchase() {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}";
    }

    /** The store's calls, as the billing client makes them. */
    public class Api extends Binder {

        /** DETAILS_LIST holds the JSON of each asked-for sku on sale. */
        public Bundle skuDetails(String type, List<String> skus) {
            Bundle reply = new Bundle();
            reply.putStringArrayList("DETAILS_LIST", "inapp".equals(type) && skus.contains(sku)
                    ? list("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"1,99 €\"}") : new ArrayList<>());
            return reply;
        }

        /** Code 7 if owned, else a BUY_INTENT that answers with the purchase's end as PURCHASES_UPDATED. */
        public Bundle buyIntent(String item, String type) {
            Bundle reply = new Bundle();
            if (state != 0) {
                reply.putInt("RESPONSE_CODE", 7);
                return reply;
            }
            Intent answer = new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", buyCode);
            if (buyCode == 0) {
                state = buyPending ? 2 : 1;
                acknowledged = false;
                answer.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", list(purchase()));
            }
            reply.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(InAppBillingService.this, 0, answer,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return reply;
        }

        /** INAPP_PURCHASE_DATA_LIST holds the owned purchase, if any. */
        public Bundle purchases(String type) {
            Bundle reply = new Bundle();
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", state != 0 && "inapp".equals(type) ? list(purchase()) : new ArrayList<>());
            return reply;
        }

        /** 0 for the owned purchase's token (again too), 8 (not owned) else. */
        public int acknowledge(String token) {
            if (state == 0 || !("token-" + sku).equals(token)) {
                return 8;
            }
            acknowledged = true;
            return 0;
        }

        /** Consumes the owned purchase (it can be bought again): 0, or 8 if the token is not owned. */
        public int consume(String token) {
            if (state == 0 || !("token-" + sku).equals(token)) {
                return 8;
            }
            state = 0;
            return 0;
        }
    }
}
