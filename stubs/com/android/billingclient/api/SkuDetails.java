package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails: `a` its JSON text, `b` the JSON; a() sku, b() type, c() package name. */
public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String a) throws JSONException {
        this.a = a;
        this.b = new JSONObject(a);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }
}
