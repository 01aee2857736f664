package c.a.a.a;

/** Stand-in for Play Billing's time-out of a sku-details query. */
public class y implements Runnable {
    final k a;

    public y(k a) {
        this.a = a;
    }

    public void run() {
        a.a(t.m, null);
    }
}
