package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

/** Stand-in for Play Billing's ProxyBillingActivity: carries out the store's BUY_INTENT, which answers as PURCHASES_UPDATED. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ((PendingIntent) getIntent().getParcelableExtra("BUY_INTENT")).send();
        } catch (PendingIntent.CanceledException exception) {
            c.b.b.a.e.e.a_2.b("ProxyBillingActivity", "The buy intent was cancelled.");
        }
        finish();
    }
}
