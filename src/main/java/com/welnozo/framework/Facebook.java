/*
 * Starts the Facebook SDK with the app id from AppConfig. It can also ask the Graph API whether
 * the signed-in user likes the page whose id AppConfig holds.
 */
package com.welnozo.framework;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;

final class Facebook {
    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        // The id is set first so that sdkInitialize picks it up.
        FacebookSdk.setApplicationId(AppConfig.facebookAppID);
        FacebookSdk.sdkInitialize(context);
    }

    /** Waits for the Graph's answer, so it must not run on the UI thread. */
    static boolean checkForWelnozoLike() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            return false;
        }
        JSONObject likes = new GraphRequest(token, "me/likes/" + AppConfig.welnozoFacebookPageID)
                .executeAndWait().getJSONObject();
        // A failed request gives a null JSON object. Only a non-empty data array counts as a like;
        // an empty array, a missing array or no object gives false.
        JSONArray data = likes == null ? null : likes.optJSONArray("data");
        return data != null && data.length() > 0;
    }
}
