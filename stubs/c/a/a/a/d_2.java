package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's client. `a` the state (0 disconnected, 1 connecting, 2 connected,
 * 3 closed), `g` the bound store and `h` its connection, `r` the executor the calls run on; the
 * flags say what the store supports (set on connect), `m` that pending purchases are enabled.
 */
public class d_2 extends c_2 {
    public int a;
    public final String b;
    public final x d;
    public final Context e, f;
    public InAppBillingService.Api g;
    public s h;
    public boolean i, j, l, m = true, o, p, q;
    public ExecutorService r;
    final Handler main = new Handler(Looper.getMainLooper());

    public d_2(String version, Context context, j listener) {
        b = version == null ? "3.0.0" : version;
        e = f = context.getApplicationContext();
        d = new x(f, listener);
    }

    /** Whether the store is connected. */
    public boolean b() {
        return a == 2 && g != null && h != null;
    }

    @Override
    public Purchase.a a(String type) {
        List<Purchase> owned = b() ? c.b.b.a.e.e.a_2.f(g.purchases(type)) : null;
        return new Purchase.a(owned == null ? new ArrayList<>() : owned);
    }

    /** Runs an answer on the main thread. */
    void c(Runnable answer) {
        main.post(answer);
    }

    /** The result when a call can't run. */
    public g_2 d() {
        return t.l;
    }

    /** Hands a buy's failure to the purchases-updated listener. */
    public void e(g_2 result) {
        c(() -> d.b.a.a(result, null));
    }

    /** Runs call on the executor; onTimeout (may be null) runs on the main thread if it is not done in time. */
    public <T> Future<T> f(Callable<T> call, long timeout, Runnable onTimeout) {
        try {
            if (r == null) {
                r = Executors.newSingleThreadExecutor(run -> {
                    Thread thread = new Thread(run, "BillingClient");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            Future<T> future = r.submit(call);
            main.postDelayed(() -> {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception exception) {
            c.b.b.a.e.e.a_2.b("BillingClient", "Async task throws exception " + exception);
            return null;
        }
    }
}
