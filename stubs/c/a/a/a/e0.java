package c.a.a.a;

/** Stand-in for Play Billing's time-out of an acknowledge. */
public class e0 implements Runnable {
    final b_2 a;

    public e0(b_2 a) {
        this.a = a;
    }

    public void run() {
        a.a(t.m);
    }
}
