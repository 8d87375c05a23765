// Stand-in for Google Play licensing's callback: only the refusal.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    /**
     * The library's interface also has allow and applicationError.
     */
    void dontAllow(int reason);
}
