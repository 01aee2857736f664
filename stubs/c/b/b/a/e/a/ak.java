package c.b.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Mobile Ads main-thread handler. */
public class ak {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
