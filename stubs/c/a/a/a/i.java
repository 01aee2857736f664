package c.a.a.a;

/** Stand-in for Play Billing's consume listener: the result and the purchase token. */
public interface i {
    void a(g_2 result, String token);
}
