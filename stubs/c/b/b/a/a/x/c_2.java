package c.b.b.a.a.x;

/** Stand-in for the Mobile Ads OnInitializationCompleteListener. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
