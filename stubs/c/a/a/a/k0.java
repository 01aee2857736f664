package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's buy-intent call with extra params, run on the client's executor. */
public class k0 implements Callable<Bundle> {
    final d_2 a;
    final SkuDetails b;
    final String c;

    public k0(d_2 a, int apiVersion, SkuDetails b, String c, f_2 params, Bundle extras) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Bundle call() {
        return a.g.buyIntent(b.a(), c);
    }
}
