package c.b.b.a.e.a;

/** Stand-in for the Mobile Ads client singleton; f reads the flags. */
public class bk2 {
    public static final bk2 j = new bk2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(r<T> flag) {
            return flag.a;
        }
    }
}
