package c.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's consume call, run on the client's executor; answers on the main thread. */
public class z implements Callable<Void> {
    final d_2 a;
    final h_2 b;
    final i c;

    public z(d_2 a, h_2 b, i c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Void call() {
        g_2 result = new g_2(a.g.consume(b.a));
        a.c(() -> c.a(result, b.a));
        return null;
    }
}
