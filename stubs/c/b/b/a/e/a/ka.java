package c.b.b.a.e.a;

import android.content.Context;

/** Stand-in for the Mobile Ads mediation adapter loader. */
public class ka {
    public static ka b;

    public void a(Context context, String unused) {
    }
}
