package c.b.b.a.e.a;

/** Stand-in for the Mobile Ads adapter registry. */
public class qa {
}
