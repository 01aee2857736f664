package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for Play Billing's billing-flow params: `g` the skus to buy; the rest are extras for the buy intent. */
public class f_2 {
    public boolean a, h;
    public String b, c, d, e;
    public int f;
    public ArrayList<SkuDetails> g;
}
