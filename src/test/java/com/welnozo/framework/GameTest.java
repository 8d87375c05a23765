/*
 * Base for the framework tests. Each test gets a fresh MainActivity, and Robolectric shadows
 * AppServices with Game, so calls meant for the native game are recorded in Game.calls. start()
 * runs before each test and can be rerun inside one after changing configuration. The helpers
 * drain the main looper so posted work and dialogs are in place before any check.
 */
package com.welnozo.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.welnozo.StickmanTennis2015.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity; the calls that would reach the game's native code are recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.Game.class)
public abstract class GameTest {
    @Implements(AppServices.class)
    public static class Game {
        /**
         * Static and shared by all tests; start() clears it, so each test sees only its own calls,
         * in order.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void androidBillingNotifyPurchase(String SKU, int purchaseState, int responseCode) {
            calls.add("purchase " + SKU + " " + purchaseState + " " + responseCode);
        }

        @Implementation
        protected static void androidBillingNotifySKUDetails(String SKU, String details) {
            calls.add("details " + SKU + " " + details);
        }

        @Implementation
        protected static void androidBillingNotifyRestore() {
            calls.add("restore");
        }

        @Implementation
        protected static boolean nativeWillShowInterstitial() {
            calls.add("interstitial");
            return true;
        }
    }

    MainActivity activity;

    @Before
    public void start() {
        // Clears the billing object that AppServices kept from an earlier test, so its products,
        // consumables and bound service are not reused.
        AppServices.billingAndroid = null;
        Game.calls.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, or null. */
    static AlertDialog shown() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog stays the latest one, so isShowing is checked in order to return null
        // after a click.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted, such as started intents or native notices, before the
        // caller checks.
        idle();
    }
}
