/*
 * Starts Heyzap ads only when AppConfig enables them and records that in mStarted, so back presses
 * are offered to Heyzap only after a start.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;

import com.heyzap.sdk.ads.HeyzapAds;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class Heyzap {
    /**
     * False until init runs; ServicesTest reads it.
     */
    static boolean mStarted;

    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mStarted = AppConfig.ads_Enabled;
        if (mStarted) {
            HeyzapAds.start(AppConfig.heyzapPublisherID, (Activity) context);
        }
    }

    /** True when an ad on screen took the back press. */
    static boolean onBackPressed() {
        return mStarted && HeyzapAds.onBackPressed();
    }
}
