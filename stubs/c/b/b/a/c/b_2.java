package c.b.b.a.c;

/** Stand-in for the Mobile Ads object wrapper. */
public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
