package c.a.a.a;

/** Stand-in for Play Billing's setup-finished listener. */
public interface e_2 {
    void a(g_2 result);
}
