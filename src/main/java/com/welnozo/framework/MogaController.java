/*
 * Gets the MOGA controller instance at startup and forwards resume and pause to it. init must run
 * first, or onResume and onPause throw NullPointerException.
 */
package com.welnozo.framework;

import android.content.Context;

import com.bda.controller.Controller;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class MogaController {
    private static Controller mController;

    static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mController = Controller.getInstance(context);
        mController.init();
    }

    static void onResume() {
        mController.onResume();
    }

    static void onPause() {
        mController.onPause();
    }
}
