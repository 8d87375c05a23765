/*
 * Checks choices made while the services start. Ads stay off when configured so, and Facebook
 * reports no like when nobody is signed in. The expansion file is requested only while it is
 * missing.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnozo.configuration.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

public class ServicesTest extends GameTest {
    @Test
    public void adsOffAndNobodySignedIn() {
        AppConfig.ads_Enabled = false;
        start();
        // Restored right after start(), since AppConfig is static and later tests read it.
        AppConfig.ads_Enabled = true;
        assertFalse(Heyzap.mStarted);
        assertFalse(AppServices.androidFacebookCheckForWelnozoLike());
    }

    @Test
    public void expansionFileIsAskedForOnlyWhenMissing() throws Exception {
        // Comes from the @Before start: no OBB file existed yet, so the licence check refused once
        // and was logged.
        assertEquals(1, ShadowLog.getLogsForTag("Downloader").size());
        ShadowEnvironment.addExternalDir("sd");
        // Version code 1 is the test build's, so this is exactly the file Downloader looks for;
        // the external dir added above gives getObbDir somewhere to create it.
        assertTrue(new File(activity.getObbDir(), "main.1." + activity.getPackageName() + ".obb").createNewFile());
        ShadowLog.clear();
        start();
        assertTrue(ShadowLog.getLogsForTag("Downloader").isEmpty());
    }
}
