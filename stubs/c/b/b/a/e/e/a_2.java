package c.b.b.a.e.e;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** Stand-in for Play Billing's log and bundle helpers. */
public class a_2 {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The store's response code in a reply (6, error, without a reply). */
    public static int d(Bundle reply, String tag) {
        if (reply == null) {
            b(tag, "Unexpected null reply.");
            return 6;
        }
        return reply.getInt("RESPONSE_CODE", 0);
    }

    /** The store's debug message in a reply. */
    public static String e(Bundle reply, String tag) {
        return reply == null ? "" : reply.getString("DEBUG_MESSAGE", "");
    }

    /** The purchases in a reply, null without any. */
    public static List<Purchase> f(Bundle reply) {
        ArrayList<String> data = reply == null ? null : reply.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : data) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException exception) {
            b("BillingClient", "Could not read a purchase: " + exception);
            return null;
        }
        return purchases;
    }
}
