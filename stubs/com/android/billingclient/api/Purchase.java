package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Stand-in for Play Billing's Purchase, read from its JSON `c`: a() is the state (1 purchased, 2 pending). */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState", 1);
    }

    /** Stand-in for the purchases query result: `a` the purchases. */
    public static class a {
        public final List<Purchase> a;

        public a(List<Purchase> a) {
            this.a = a;
        }
    }
}
