package c.b.b.a.a.x;

/** Stand-in for the Mobile Ads InitializationStatus. */
public interface b_2 {
}
