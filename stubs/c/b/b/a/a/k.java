package c.b.b.a.a;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Mobile Ads interstitial: records that it was shown, only once loaded. */
public class k {
    public String unitId;
    public boolean loaded;
    public boolean shown;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void b(String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad for the request. */
    public void a(e_2 request) {
        loaded = true;
    }

    /** Shows the loaded ad. */
    public void d() {
        if (loaded) {
            shown = true;
            Log.i("Ads", "Interstitial shown: " + unitId);
        }
    }
}
