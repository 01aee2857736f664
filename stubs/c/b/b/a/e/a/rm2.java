package c.b.b.a.e.a;

import c.b.b.a.a.x.b_2;

/** Stand-in for the Mobile Ads initialization status. */
public class rm2 implements b_2 {

    public rm2(qm2 manager) {
    }
}
