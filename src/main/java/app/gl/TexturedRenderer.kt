package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import java.nio.IntBuffer

/**
 * Base of the renderers that draw with their own textures: texture i of textureIds holds
 * createBitmap(i).
 */
abstract class TexturedRenderer {
    abstract val textureIds: IntBuffer

    abstract fun createBitmap(index: Int): Bitmap

    // Creates count texture names and uploads one bitmap into each; needs a current GL context
    fun generateTextures(count: Int) {
        GLES20.glGenTextures(count, textureIds)
        for (i in 0 until count) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, createBitmap(i), 0)
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
}
