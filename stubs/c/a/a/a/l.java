package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's plain buy-intent call, run on the client's executor. */
public class l implements Callable<Bundle> {
    final d_2 a;
    final SkuDetails b;
    final String c;

    public l(d_2 a, SkuDetails b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Bundle call() {
        return a.g.buyIntent(b.a(), c);
    }
}
