// Stand-in for Google Play Games sign-in: nobody signs in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    /**
     * Returns nothing; Play services returns a Task.
     */
    public void silentSignIn() {
    }
}
