package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL context, beside the EGLImpl stand-in: it holds no GL.
 */
public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    /**
     * Gives null, where Android's EGLContextImpl returns its GL implementation.
     */
    public GL getGL() {
        return null;
    }
}
