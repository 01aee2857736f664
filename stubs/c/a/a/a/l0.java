package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent call that replaces an old sku, run on the client's executor. */
public class l0 implements Callable<Bundle> {
    final d_2 a;
    final SkuDetails b;

    public l0(d_2 a, f_2 params, SkuDetails b) {
        this.a = a;
        this.b = b;
    }

    public Bundle call() {
        return a.g.buyIntent(b.a(), b.b());
    }
}
