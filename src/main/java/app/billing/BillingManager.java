/*
 * Wraps a billing client and connects it as soon as the manager is built: the constructor creates
 * client d_2 with a PurchaseAcknowledgingListener and then runs the connection steps inline.
 * endConnection tears the connection down. Listeners live in a copy-on-write list that the adapter
 * classes iterate, so a listener can remove itself while a callback is looping over the list.
 * Field a on the client holds the connection state: the code sets 1 while connecting, 0 when
 * binding fails and 3 once ended, and a client in state 3 is refused setup.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.g_2;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.w;
import c.a.a.a.x;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class BillingManager {

    public c_2 client;
    public AppCompatActivity context;
    public List<BillingEventListener> listeners;

    /**
     * Ends the connection in a fixed order: d.a(), then clear the connection object's callback,
     * then unbind, then stop the executor. Any exception is logged rather than thrown, and the
     * client is marked state 3 whatever happens.
     */
    public void endConnection() {
        d_2 billingClient = (d_2) this.client;
        try {
            billingClient.d.a();
            s connection = billingClient.h;
            if (connection != null) {
                // Holds the connection's own lock object a, so clearing c_4 and setting b cannot
                // interleave with other code synchronized on that lock.
                synchronized (connection.a) {
                    connection.c_4 = null;
                    connection.b = true;
                }
            }
            // Unbinds only when both h and g are set; h is nulled afterward, so a second call
            // skips the unbind.
            if (billingClient.h != null && billingClient.g != null) {
                c.b.b.a.e.e.a_2.a("BillingClient", "Unbinding from service.");
                billingClient.f.unbindService(billingClient.h);
                billingClient.h = null;
            }

            billingClient.g = null;
            // shutdownNow interrupts tasks still on the executor; clearing r makes a repeat call
            // skip this step.
            ExecutorService executor = billingClient.r;
            if (executor != null) {
                executor.shutdownNow();
                billingClient.r = null;
            }
        } catch (Exception exception) {
            String ex = String.valueOf(exception);
            c.b.b.a.e.e.a_2.b("BillingClient", (new StringBuilder((48 + ex.length()))).append("There was an exception while ending connection: ").append(ex).toString());
        } finally {
            // In finally, so even after a logged exception the state is 3 and a later setup
            // attempt on this client gets t.l.
            billingClient.a = 3;
        }
    }

    /**
     * Builds the client and connects it in one go. A null activity throws before any client
     * exists, although listeners is already created. When bindService succeeds the constructor
     * returns early, and setupListener is held only by the connection object h. On every other
     * path setupListener receives a result synchronously.
     */
    public BillingManager(AppCompatActivity context) {
        super();

        this.context = context;
        this.listeners = new CopyOnWriteArrayList<>();
        AppCompatActivity activity = this.context;
        PurchaseAcknowledgingListener listener = new PurchaseAcknowledgingListener(this);

        if(activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        else {
            this.client = new d_2(null, activity, listener);
            BillingSetupFinishedListener setupListener = new BillingSetupFinishedListener(this);
            g_2 result;
            d_2 billingClient;

            // When b() is true the code logs that the connection is valid and reports t.k without
            // binding again.
            if ((billingClient = (d_2) this.client).b()) {
                c.b.b.a.e.e.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                result = t.k;
            } else {
                int state;
                if ((state = billingClient.a) == 1) {
                    c.b.b.a.e.e.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                    result = t.d;
                } else if (state == 3) {
                    c.b.b.a.e.e.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    result = t.l;
                } else {
                    // State 1 is set before binding, so a second attempt made while connecting is
                    // answered with t.d.
                    billingClient.a = 1;
                    x broadcastManager = billingClient.d;
                    w receiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // receiver.b keeps the same receiver from being registered twice.
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c_4.b, filter);
                        receiver.b = true;
                    }

                    c.b.b.a.e.e.a_2.a("BillingClient", "Starting in-app billing setup.");
                    billingClient.h = new s(billingClient, setupListener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services;
                    // Only the first resolved service is tried, and only if it belongs to
                    // com.android.vending with a non-null class name. A bind that is refused also
                    // falls through to the unavailable path.
                    if ((services = billingClient.f.getPackageManager().queryIntentServices(intent, 0)) != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo;
                        if ((serviceInfo = services.get(0).serviceInfo) != null) {
                            String packageName = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                // The intent is copied before the explicit component and the
                                // library-version extra are set on it.
                                intent = new Intent(intent);
                                intent.setComponent(component);
                                intent.putExtra("playBillingLibraryVersion", billingClient.b);
                                if (billingClient.f.bindService(intent, billingClient.h, Context.BIND_AUTO_CREATE)) {
                                    c.b.b.a.e.e.a_2.a("BillingClient", "Service was bonded successfully.");
                                    return;
                                }

                                c.b.b.a.e.e.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                            } else {
                                c.b.b.a.e.e.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                            }
                        }
                    }

                    // Shared by all failed bind paths: resets state from 1 to 0 so the client is
                    // not left marked as connecting, then reports t.c.
                    billingClient.a = 0;
                    c.b.b.a.e.e.a_2.a("BillingClient", "Billing service unavailable on device.");
                    result = t.c;
                }
            }

            setupListener.a(result);
        }
    }
}
