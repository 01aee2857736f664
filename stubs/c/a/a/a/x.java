package c.a.a.a;

import android.content.Context;

/** Stand-in for Play Billing's broadcast manager: context `a` and its PURCHASES_UPDATED receiver `b`. */
public class x {
    public final Context a;
    public final w b;

    public x(Context a, j listener) {
        this.a = a;
        this.b = new w(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
