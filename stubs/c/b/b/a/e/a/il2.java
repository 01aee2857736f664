package c.b.b.a.e.a;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads manager: the start-up callback runs on the main thread. */
public class il2 {

    public void n1(qm2.a_2 listener) throws RemoteException {
    }

    public void A3(qa adapters) throws RemoteException {
    }

    public void t0() throws RemoteException {
    }

    public void C6(String unused, c.b.b.a.c.b_2<? extends Runnable> callback) throws RemoteException {
        ak.b.post(callback.a);
    }
}
