/*
 * Drives BillingAndroid through AppServices and compares the native calls that GameTest records,
 * in order. It runs once with no store bound and once with the PaidStore fake bound in place of
 * Play's service. With no store, cancelling the question reports noads 0 0 and any attempted buy
 * reports code 3.
 */
package com.welnozo.framework;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class BillingAndroidTest extends GameTest {
    /** A paid store of the tests' own, where "noads" and "coins" are owned. */
    static class PaidStore extends IInAppBillingService.Stub {
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            // Echoes the asked SKU back as its details; for example, noads gives
            // {"productId":"noads"}.
            return list("DETAILS_LIST", "{\"productId\":\"" + skus.getStringArrayList("ITEM_ID_LIST").get(0) + "\"}");
        }

        /**
         * RESPONSE_CODE is left out. Bundle.getInt gives 0 for a missing key, and BillingAndroid
         * takes 0 as success; the same holds for the other replies here.
         */
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle response = new Bundle();
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(),
                    0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return response;
        }

        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            return list("INAPP_PURCHASE_ITEM_LIST", "noads", "coins");
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            Game.calls.add("consume " + purchaseToken);
            return 0;
        }

        private static Bundle list(String key, String... values) {
            Bundle response = new Bundle();
            response.putStringArrayList(key, new ArrayList<String>(Arrays.asList(values)));
            return response;
        }
    }

    @Test
    public void withNoStoreNothingIsBought() {
        assertFalse(AppServices.androidBillingIsSupported());
        AppServices.androidBillingPurchase("Buy", "Remove the ads?", "noads");
        click(shown(), BUTTON_NEGATIVE);
        AppServices.androidBillingPurchase("Buy", "Remove the ads?", "noads");
        click(shown(), BUTTON_POSITIVE);
        // An empty question buys at once.
        AppServices.androidBillingPurchase("Buy", "", "coins");
        AppServices.restorePurchases();
        assertEquals("[purchase noads 0 0, purchase noads 0 3, purchase coins 0 3, restore]", Game.calls.toString());
    }

    @Test
    public void paidStore() {
        // Set before start(), so the bind made while the activity is created gets the PaidStore.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "Billing"), new PaidStore());
        // Reruns the setup after the @Before run: billingAndroid is cleared and the activity is
        // rebuilt against the fake.
        start();
        assertTrue(AppServices.androidBillingIsSupported());
        // The service is already bound, so details for noads are sent at once and come first in
        // the expected calls.
        AppServices.androidBillingRegisterProduct("noads");
        AppServices.androidBillingMarkConsumable("coins");

        // An empty title and question start the buy flow with no dialog.
        AppServices.androidBillingPurchase("", "", "coins");
        // The same request code also serves the second flow below, since every buy uses one
        // constant code.
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // The result has no RESPONSE_CODE, which reads as 0. coins is consumable, so consume t1
        // comes before purchase coins 1 0.
        AppServices.onActivityResult(requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\",\"purchaseToken\":\"t1\"}"));
        AppServices.androidBillingPurchase("", "", "noads");
        // A cancelled flow with no data reports the pending SKU, noads, with code 1.
        AppServices.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        // The store lists noads and coins, but coins is consumable and skipped, so only noads 1 0
        // comes before restore.
        AppServices.restorePurchases();
        assertEquals("[details noads {\"productId\":\"noads\"}, consume t1, purchase coins 1 0,"
                + " purchase noads 0 1, purchase noads 1 0, restore]", Game.calls.toString());
    }
}
