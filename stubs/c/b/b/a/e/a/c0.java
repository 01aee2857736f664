package c.b.b.a.e.a;

import android.content.Context;

/** Stand-in for the Mobile Ads flags: M2, start-up available, is on. */
public class c0 {
    public static final r<Boolean> M2 = new r<>(true);

    public static void a(Context context) {
    }
}
