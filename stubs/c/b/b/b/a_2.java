package c.b.b.b;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics events: each event goes to the log. */
public class a_2 {

    /** Logs one named event. */
    public static void o(Context context, String name) {
        Log.i("Analytics", name);
    }

    /** Sends the logged events. */
    public static void p(Context context) {
        Log.i("Analytics", "send");
    }
}
