package c.a.a.a;

/** Stand-in for Play Billing's fixed results (0 OK, 3 unavailable, 5 developer error, -1 disconnected, -2 not supported, -3 timeout). */
public class t {
    public static final g_2 b = new g_2(5), c = new g_2(3), d = new g_2(5), f = new g_2(5), g = new g_2(-2),
            h = new g_2(-2), i = new g_2(5), k = new g_2(0), l = new g_2(-1), m = new g_2(-3), n = new g_2(-2),
            o = new g_2(-2), p = new g_2(-2);
}
