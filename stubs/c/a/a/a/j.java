package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's purchases-updated listener (null purchases unless the code is 0). */
public interface j {
    void a(g_2 result, List<Purchase> purchases);
}
