// Stand-in for the GameAnalytics SDK: it sends nothing.
package com.gameanalytics.sdk;

import android.app.Activity;

public class GameAnalytics {
    /**
     * Does nothing here, unlike the SDK.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
    }
}
