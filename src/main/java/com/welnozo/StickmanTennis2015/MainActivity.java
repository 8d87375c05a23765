/*
 * Loads the native game library and hands every Android lifecycle callback to AppServices, which
 * first receives the activity and its GL view. The back press and activity results go to
 * AppServices first. They reach the base class only when AppServices returns false.
 */
package com.welnozo.StickmanTennis2015;

import android.content.Intent;
import android.os.Bundle;

import com.welnozo.framework.AppServices;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    static {
        // Runs once when the class is first loaded, so the native library is in place before any
        // instance method can reach native code.
        System.loadLibrary("game");
    }

    private Cocos2dxGLSurfaceView mGLView;

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The base class's onCreate calls this method, so mGLView is already set when
        // AppServices.init reads it in onCreate below.
        mGLView = super.onCreateView();
        return mGLView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppServices.init(this, mGLView);
        AppServices.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppServices.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppServices.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppServices.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppServices.onStop();
    }

    @Override
    protected void onDestroy() {
        // Services are shut down before the base activity is torn down, which is the reverse of
        // the super-first order used in the other callbacks.
        AppServices.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!AppServices.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!AppServices.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
