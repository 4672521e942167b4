// Stand-in for the maker's GL view: its renderer clears to one colour.
package com.syvara.gu;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GUSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public static Class<?> resourcesClass;

    public GUSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(GUGLHelper.mEGLContextClientVersion);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) { }

    public void onSurfaceChanged(GL10 gl, int width, int height) { }

    public void onDrawFrame(GL10 gl) {
        gl.glClearColor(0.1f, 0.2f, 0.4f, 1f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
