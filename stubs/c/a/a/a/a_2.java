package c.a.a.a;

/** Stand-in for Play Billing's acknowledge params: `a` the purchase token. */
public class a_2 {
    public String a;
}
