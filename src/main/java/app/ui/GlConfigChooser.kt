/*
 * Hands GLSurfaceView a single EGL configuration by passing a fixed attribute list to
 * eglChooseConfig and returning the first match, or throwing when there is none.
 */
package app.ui

import android.opengl.EGL14
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/**
 * Picks the first EGL config with 8 bits each of red, green, blue and alpha that renders OpenGL ES
 * 2.0.
 */
class GlConfigChooser : GLSurfaceView.EGLConfigChooser {
    /**
     * Key and value pairs ended by EGL_NONE; under EGL matching rules the colour sizes are
     * minimums.
     */
    private val attributes = intArrayOf(
        EGL10.EGL_RED_SIZE, 8,
        EGL10.EGL_GREEN_SIZE, 8,
        EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_ALPHA_SIZE, 8,
        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE
    )

    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Only one config is asked for; a false return or a zero count both mean no match.
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
            throw IllegalArgumentException("no RGBA EGL config")
        }
        return configs[0]!!
    }
}
