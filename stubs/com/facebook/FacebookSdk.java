// Stand-in for Facebook's SDK: it reaches nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String id) {
    }

    /**
     * Starts nothing here, unlike the SDK.
     */
    public static void sdkInitialize(Context context) {
    }
}
