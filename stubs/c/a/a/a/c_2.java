package c.a.a.a;

import com.android.billingclient.api.Purchase;

/** Stand-in for Play Billing's BillingClient: a(type) gives the purchases the account owns. */
public abstract class c_2 {
    public abstract Purchase.a a(String type);
}
