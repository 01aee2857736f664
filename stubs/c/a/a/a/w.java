package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Play Billing's PURCHASES_UPDATED receiver: hands the code and purchases to listener `a`. */
public class w extends BroadcastReceiver {
    public final j a;
    public boolean b;
    public final x c_4;

    public w(x c_4, j a) {
        this.c_4 = c_4;
        this.a = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        g_2 result = new g_2(c.b.b.a.e.e.a_2.d(intent.getExtras(), "BillingBroadcastManager"));
        a.a(result, c.b.b.a.e.e.a_2.f(intent.getExtras()));
    }
}
