package c.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's acknowledge call, run on the client's executor; answers on the main thread. */
public class d0 implements Callable<Void> {
    final d_2 a;
    final a_2 b;
    final b_2 c;

    public d0(d_2 a, a_2 b, b_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Void call() {
        g_2 result = new g_2(a.g.acknowledge(b.a));
        a.c(() -> c.a(result));
        return null;
    }
}
