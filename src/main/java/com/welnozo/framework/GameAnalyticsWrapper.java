/*
 * Starts GameAnalytics with the game and secret keys from AppConfig; the context is cast to
 * Activity, so it must be one.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;

import com.gameanalytics.sdk.GameAnalytics;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class GameAnalyticsWrapper {
    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        GameAnalytics.initializeWithGameKey((Activity) context, AppConfig.gameAnalyticsGameKey,
                AppConfig.gameAnalyticsSecretKey);
    }
}
