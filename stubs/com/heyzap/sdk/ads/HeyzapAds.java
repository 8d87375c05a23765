// Stand-in for Heyzap's ad SDK: no ad ever shows.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
    public static void start(String publisherId, Activity activity) {
    }

    public static boolean onBackPressed() {
        // Always false, even when an ad takes the press.
        return false;
    }
}
