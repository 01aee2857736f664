package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;

/** Stand-in for Play Billing's service connection: hands the bound store to the client and answers setup listener `c_4` (null once ended). */
public class s implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public e_2 c_4;
    final d_2 d;

    public s(d_2 d, e_2 c_4) {
        this.d = d;
        this.c_4 = c_4;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (c_4 != null) {
                d.g = (InAppBillingService.Api) service;
                d.a = 2;
                d.i = d.j = d.l = d.o = d.p = true;
                c_4.a(t.k);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.g = null;
        d.a = 0;
    }
}
