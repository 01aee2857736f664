package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.x.b_2;
import c.b.b.a.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads settings manager, a singleton: a the listeners waiting for the
 * start-up, b its lock, c_4 the ads manager, d starting, e started, h the status.
 */
public class qm2 {
    public static qm2 instance;

    public final List<c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public il2 c_4;
    public boolean d;
    public boolean e;
    public b_2 h;

    public static qm2 e() {
        if (instance == null) {
            instance = new qm2();
        }
        return instance;
    }

    /** Called when the start-up already ran: nothing is left to do. */
    public void a() {
    }

    /** The SDK version. */
    public String b() {
        return "19.0.0";
    }

    /** Makes the ads manager. */
    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new il2();
        }
    }

    /** The listener for the ads manager's events. */
    public class a_2 {
        public a_2(Object unused) {
        }
    }
}
