package c.a.a.a;

/** Stand-in for Play Billing's BillingResult: `a` is the response code. */
public class g_2 {
    public int a;

    public g_2() {
    }

    public g_2(int a) {
        this.a = a;
    }
}
