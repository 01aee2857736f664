package c.b.b.a.e.a;

/** Stand-in for a Mobile Ads flag with its default value. */
public class r<T> {
    public final T a;

    public r(T value) {
        this.a = value;
    }
}
