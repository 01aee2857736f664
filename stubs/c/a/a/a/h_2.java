package c.a.a.a;

/** Stand-in for Play Billing's consume params: `a` the purchase token. */
public class h_2 {
    public String a;
}
