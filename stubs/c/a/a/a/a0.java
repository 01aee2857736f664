package c.a.a.a;

/** Stand-in for Play Billing's time-out of a consume. */
public class a0 implements Runnable {
    final i a;
    final h_2 b;

    public a0(i a, h_2 b) {
        this.a = a;
        this.b = b;
    }

    public void run() {
        a.a(t.m, b.a);
    }
}
