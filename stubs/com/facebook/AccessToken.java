// Stand-in for Facebook's AccessToken: nobody is signed in.
package com.facebook;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        // Always null here, even when someone is signed in.
        return null;
    }
}
