/*
 * Tries a silent Google Play Games sign-in when the services start. The context is cast, so it
 * must be an Activity, and nothing here waits for or reads the outcome.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class GooglePlayServices {
    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        GoogleSignIn.getClient((Activity) context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn();
    }
}
