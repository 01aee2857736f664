package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.x.c_2;

/** Stand-in for the Mobile Ads start-up callback: marks the SDK started and tells the listeners. */
public class pm2 implements Runnable {
    public final qm2 manager;

    public pm2(qm2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.d = false;
        manager.e = true;
        manager.h = new rm2(manager);
        for (c_2 listener : manager.a) {
            listener.a(manager.h);
        }
        manager.a.clear();
    }
}
