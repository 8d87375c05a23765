// Stand-in for Google Play's licence and download server: it always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    private static final int NOT_LICENSED = 0x0231;

    public LicenseChecker(Context context, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        // Always refuses, without asking Google Play.
        callback.dontAllow(NOT_LICENSED);
    }
}
