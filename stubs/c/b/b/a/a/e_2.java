package c.b.b.a.a;

/** Stand-in for the Mobile Ads AdRequest; {@link a_2} is its builder. */
public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
