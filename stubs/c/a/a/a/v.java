package c.a.a.a;

/** Stand-in for Play Billing's sku of a details query. */
public class v {
    public final String a;

    public v(String a) {
        this.a = a;
    }
}
