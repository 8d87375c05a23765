/*
 * Runs MainActivity under Robolectric and checks AppServices' device queries and a pause-resume
 * cycle. It also checks that a back press finishes the activity when no ad takes it.
 */
package com.welnozo.StickmanTennis2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnozo.framework.AppServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startJoinsAppServices() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1.0", AppServices.getBundleVersion());
        assertTrue(AppServices.isPackageInstalled("com.welnozo.StickmanTennis2015"));
        assertFalse(AppServices.isPackageInstalled("com.example.unknown"));
        controller.pause().resume();
        // No ad is on screen, so back goes to the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void countryCode() {
        // Locale.FRANCE carries the country FR, while Locale.FRENCH has no country, so the code
        // comes back empty.
        Locale.setDefault(Locale.FRANCE);
        assertEquals("FR", AppServices.getCountryCode());
        Locale.setDefault(Locale.FRENCH);
        assertEquals("", AppServices.getCountryCode());
    }
}
