/*
 * Checks the dialogs that AppServices shows over the activity, their buttons and the intents those
 * buttons start. It uses GameTest's shown and click helpers, which drain the main looper before
 * each check. The rating case traces the launch counter kept in the apprater preferences.
 */
package com.welnozo.framework;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;

public class DialogsTest extends GameTest {
    @Test
    public void messageBox() {
        AppServices.androidShowMessage("Title", "Text", "OK", 0);
        AlertDialog dialog = shown();
        assertEquals("Text", shadowOf(dialog).getMessage());
        // A last argument of 0 hides the negative button; 1 shows it labelled Cancel.
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        click(dialog, BUTTON_POSITIVE);
        // The click dismisses the dialog, so shown() gives null.
        assertNull(shown());

        AppServices.androidShowMessage("Title", "Text", "OK", 1);
        assertEquals("Cancel", shown().getButton(BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void askExit() {
        AppServices.askExit("Game");
        AlertDialog dialog = shown();
        assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
        assertEquals("Are you sure you want to exit Game?", shadowOf(dialog).getMessage());
        click(dialog, BUTTON_NEGATIVE);
        // The negative button leaves the task in front; the positive one moves it to the back
        // rather than finishing the activity.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        AppServices.askExit("Game");
        click(shown(), BUTTON_POSITIVE);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void urlBoxOpensTheParameters() {
        AppServices.openURLMessageBox("News", "A new game!", "Open", "Close", "http://example.com/game");
        click(shown(), BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppServices.openURLMessageBox("News", "A new game!", "Open", "Close", "http://example.com/game");
        click(shown(), BUTTON_POSITIVE);
        assertEquals("http://example.com/game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void playVideo() {
        AppServices.playVideo("/sdcard/intro.mp4");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("/sdcard/intro.mp4", intent.getData().getPath());
    }

    /**
     * Counts `times` launches for appVersion and returns the dialog on screen after the last one,
     * or null.
     */
    private static AlertDialog launch(int times, int appVersion) {
        for (int i = 0; i < times; i++) {
            AppServices.showRatingAlert("Game", "Please rate us", appVersion);
        }
        return shown();
    }

    @Test
    public void rating() {
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // Four launches are not enough for a prompt.
        assertNull(launch(4, 1));
        // A new app version restarts the count, so a single launch leaves launch_count at 1.
        assertNull(launch(1, 2));
        assertEquals(1, prefs.getLong("launch_count", -1));
        // Four more launches reach five and prompt; the neutral button then sets the count back to
        // 0.
        click(launch(4, 2), BUTTON_NEUTRAL);
        assertEquals(0, prefs.getLong("launch_count", -1));
        // The negative button after five launches stops the prompt: five more launches show
        // nothing.
        click(launch(5, 2), BUTTON_NEGATIVE);
        assertNull(launch(5, 2));

        prefs.edit().clear().commit();
        // With cleared preferences, five launches prompt again; the positive button sets rated and
        // opens the package's market page, after which no prompt comes back.
        click(launch(5, 2), BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals("market://details?id=com.welnozo.StickmanTennis2015",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(launch(5, 2));
    }

    @Test
    public void interstitial() {
        AppServices.willShowInterstitial();
        // The notice is posted, not called directly, so it is only recorded once the main looper
        // runs.
        idle();
        assertEquals("[interstitial]", Game.calls.toString());
    }
}
