package c.b.b.a.e.a;

import c.b.b.a.a.x.c_2;

/** Stand-in for the Mobile Ads task that hands the status to a start-up listener. */
public class sm2 implements Runnable {
    public final qm2 manager;
    public final c_2 listener;

    public sm2(qm2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
