package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's sku-details query, run on the client's executor; answers on the main thread. */
public class o implements Callable<Void> {
    final d_2 a;
    final String b;
    final List<v> e;
    final k d;

    public o(d_2 a, String b, List<v> c, k d) {
        this.a = a;
        this.b = b;
        this.e = c;
        this.d = d;
    }

    public Void call() throws Exception {
        ArrayList<String> skus = new ArrayList<>();
        for (v sku : e) {
            skus.add(sku.a);
        }
        // Sends every sku in one store call, whereas Play Billing's client queries the store in
        // batches of twenty skus.
        Bundle reply = a.g.skuDetails(b, skus);
        g_2 result = new g_2(c.b.b.a.e.e.a_2.d(reply, "BillingClient"));
        List<SkuDetails> details = new ArrayList<>();
        if (result.a == 0) {
            for (String json : reply.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        }
        a.c(() -> d.a(result, details));
        return null;
    }
}
