package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for Play Billing's sku-details listener. */
public interface k {
    void a(g_2 result, List<SkuDetails> skuDetails);
}
