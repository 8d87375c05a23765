// Stand-in for the cocos2d-x 2 engine's GL view: no GL thread, events run on the main one.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        // Runs on the main thread, not the GL thread.
        post(r);
    }
}
