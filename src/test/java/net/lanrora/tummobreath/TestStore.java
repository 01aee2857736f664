package net.lanrora.tummobreath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import c.a.a.a.c_2;
import c.a.a.a.d_2;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Makes the stand-in Play Store appear in this test; InAppBillingService.buyCode/buyPending set how a purchase ends. */
public class TestStore {
    static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";

    /** Registers the store for com.android.vending, selling the full version, owned when owned. */
    public static void install(boolean owned) {
        InAppBillingService.sell("tummobreath_enable_settings", owned);
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(BIND));
        Intent bind = new Intent(BIND).setPackage(store.getPackageName()).setComponent(store);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store,
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
    }

    /** Waits for the clients' calls in flight and runs their answers on the main thread. */
    public static void settle(c_2... clients) throws Exception {
        for (int round = 0; round < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (c_2 client : clients) {
                if (((d_2) client).r != null) {
                    ((d_2) client).r.submit(() -> null).get();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
