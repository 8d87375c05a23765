/*
 * Binds to the Google Play billing service and passes product details, purchases and restores to
 * the game through AppServices' notify calls. The bind is asynchronous, so service stays null
 * until onServiceConnected. Every entry point checks for that and reports billing unavailable or
 * does nothing. Products registered before the connection are queried when it arrives, and later
 * ones are queried at once. A purchase starts the store's buy flow from the activity in
 * AppServices.mContext and ends in onActivityResult, which falls back on pendingSKU to name the
 * product when a flow fails.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Google Play in-app billing (API 3). Results go to the game through AppServices: purchase state
 * 0 is not bought, 1 bought; response codes are the store's.
 */
class BillingAndroid {
    private final static int API_VERSION = 3;
    /**
     * Marks this class's buy flow in onActivityResult; results with any other request code are
     * ignored there.
     */
    private final static int REQUEST_PURCHASE = 10001;
    /**
     * Store codes reported when the store itself gave none: 1 when the buyer backs out, 3 when no
     * service is bound, 6 when a call throws.
     */
    private final static int RESULT_USER_CANCELED = 1;
    private final static int RESULT_BILLING_UNAVAILABLE = 3;
    private final static int RESULT_ERROR = 6;

    private final String packageName;
    /**
     * Every registered SKU, kept so details can be fetched again whenever the service connects.
     * Duplicates are kept and queried twice.
     */
    private final ArrayList<String> products = new ArrayList<String>();
    /**
     * SKUs consumed right after a successful purchase and skipped by restorePurchases.
     */
    private final HashSet<String> consumables = new HashSet<String>();
    private IInAppBillingService service;
    /**
     * SKU of the last buy flow that was started, used only to name failures, since a success takes
     * the product id from the store's data. It stays null if no flow was started.
     */
    private String pendingSKU;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Queries details for every product registered while unbound, and does so again on
            // each later connection.
            service = IInAppBillingService.Stub.asInterface(binder);
            for (String SKU : products) {
                notifySKUDetails(SKU);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Calls made while disconnected see null and report billing unavailable, or do
            // nothing.
            service = null;
        }
    };

    BillingAndroid(Context context) {
        packageName = context.getPackageName();
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limits the bind to the Play Store's package, so only its service can answer.
        intent.setPackage("com.android.vending");
        // Billing outlives the activity that created it, so it binds to the application.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    boolean isBillingSupported() {
        try {
            // 0 is the store's OK code. The result is also false when unbound or when the remote
            // call throws.
            return service != null && service.isBillingSupported(API_VERSION, packageName, "inapp") == 0;
        } catch (Exception e) {
            Log.e("BillingAndroid", "isBillingSupported", e);
            return false;
        }
    }

    /**
     * Queries at once when bound; otherwise onServiceConnected does it later.
     */
    void RegisterProduct(String SKU) {
        products.add(SKU);
        if (service != null) {
            notifySKUDetails(SKU);
        }
    }

    /**
     * Takes effect only for purchases and restores made after this call: a SKU not yet in the set
     * is neither consumed nor left out of a restore.
     */
    void MarkConsumable(String SKU) {
        consumables.add(SKU);
    }

    /**
     * Asks the store about one SKU and passes each JSON string in DETAILS_LIST to the game. A
     * non-zero code, a missing list or a throwing call is only logged. Callers make sure service
     * is bound first.
     */
    private void notifySKUDetails(String SKU) {
        Bundle query = new Bundle();
        ArrayList<String> list = new ArrayList<String>();
        list.add(SKU);
        query.putStringArrayList("ITEM_ID_LIST", list);
        try {
            Bundle response = service.getSkuDetails(API_VERSION, packageName, "inapp", query);
            list = response.getStringArrayList("DETAILS_LIST");
            if (response.getInt("RESPONSE_CODE") == 0 && list != null) {
                for (String details : list) {
                    AppServices.androidBillingNotifySKUDetails(SKU, details);
                }
            }
        } catch (Exception e) {
            Log.e("BillingAndroid", "getSkuDetails", e);
        }
    }

    /**
     * Failures are reported at once with purchase state 0, using code 3 when unbound, the store's
     * code when it refuses, or 6 on an exception. On code 0 the buy intent is launched instead and
     * the outcome arrives in onActivityResult. For example, with no service bound,
     * purchaseProduct("coins") reports coins 0 3.
     */
    void purchaseProduct(String SKU) {
        int code = RESULT_BILLING_UNAVAILABLE;
        try {
            if (service != null) {
                Bundle response = service.getBuyIntent(API_VERSION, packageName, SKU, "inapp", "");
                code = response.getInt("RESPONSE_CODE");
                if (code == 0) {
                    // Set before launching so that onActivityResult can name the product if the
                    // flow fails.
                    pendingSKU = SKU;
                    PendingIntent buyIntent = response.getParcelable("BUY_INTENT");
                    ((Activity) AppServices.mContext).startIntentSenderForResult(
                            buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("BillingAndroid", "getBuyIntent", e);
            code = RESULT_ERROR;
        }
        AppServices.androidBillingNotifyPurchase(SKU, 0, code);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE) {
            return;
        }
        // A result intent without RESPONSE_CODE reads as 0, so resultCode and the purchase data
        // decide. A null intent counts as the buyer cancelling.
        int code = data == null ? RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", 0);
        String purchase = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
        if (resultCode != Activity.RESULT_OK || code != 0 || purchase == null) {
            // A failure whose code is still 0 is reported as 1, so the game never gets state 0
            // with code 0 from here. In the tests, RESULT_CANCELED with null data gives noads 0 1.
            AppServices.androidBillingNotifyPurchase(pendingSKU, 0, code == 0 ? RESULT_USER_CANCELED : code);
            return;
        }
        try {
            JSONObject json = new JSONObject(purchase);
            String SKU = json.getString("productId");
            // Consumed before the game is told, so the store lets the consumable be bought again.
            if (consumables.contains(SKU)) {
                service.consumePurchase(API_VERSION, packageName, json.getString("purchaseToken"));
            }
            // The product id is taken from the purchase data, not from pendingSKU.
            AppServices.androidBillingNotifyPurchase(SKU, 1, 0);
        } catch (Exception e) {
            Log.e("BillingAndroid", "purchase", e);
            // Data without productId or purchaseToken, or a consume that throws, ends here. It is
            // reported against pendingSKU with code 6, and the success notice is not sent.
            AppServices.androidBillingNotifyPurchase(pendingSKU, 0, RESULT_ERROR);
        }
    }

    /**
     * Reports each owned non-consumable as bought (state 1, code 0). If notify is set, it then
     * signals that the restore is done, even when unbound or when the query failed. The
     * continuation token passed is null, so one page of purchases is read.
     */
    void restorePurchases(boolean notify) {
        try {
            if (service != null) {
                Bundle owned = service.getPurchases(API_VERSION, packageName, "inapp", null);
                ArrayList<String> SKUs = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                if (owned.getInt("RESPONSE_CODE") == 0 && SKUs != null) {
                    for (String SKU : SKUs) {
                        // Consumables are used up, not restored.
                        if (!consumables.contains(SKU)) {
                            AppServices.androidBillingNotifyPurchase(SKU, 1, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("BillingAndroid", "getPurchases", e);
        }
        if (notify) {
            AppServices.androidBillingNotifyRestore();
        }
    }
}
