package c.b.b.a.a.w;

import android.util.Log;

/** Stand-in for the Mobile Ads log. */
public class a_2 {

    public static void t2(String message) {
        Log.w("Ads", message);
    }

    public static void h2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
