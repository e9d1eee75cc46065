/*
 * Holds the helpers the renderers share: linking a shader program from vertex and fragment source,
 * copying floats into direct native-order buffers that GL can read, and drawing a text label into
 * a 500 by 500 alpha-only bitmap for use as a texture. The GL helpers need a current GL context on
 * the calling thread.
 */
package app.gl

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object GlUtils {
    fun compileShader(type: Int, shaderCode: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)
        return shader
    }

    @JvmStatic
    fun createFloatBuffer(data: FloatArray): FloatBuffer {
        // Four bytes per float, in direct native-order storage, which is the layout GL reads.
        val buffer = ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder())
        return buffer.asFloatBuffer().apply {
            put(data)
            // put leaves the position at the end, so it is rewound for GL to read from the first
            // float.
            position(0)
        }
    }

    // Maps a position in the collection to the catalog position, skipping the gaps after 67, 74 and 82.
    @JvmStatic
    fun mapIndex(positionInCollection: Int): Int {
        val positionInCatalog: Int
        // For example, 66 stays 66, 67 becomes 68, 74 becomes 76 and 82 becomes 85.
        if (positionInCollection < 67) {
            positionInCatalog = positionInCollection
        } else if (positionInCollection < 74) {
            positionInCatalog = positionInCollection + 1
        } else if (positionInCollection < 82) {
            positionInCatalog = positionInCollection + 2
        } else positionInCatalog = positionInCollection + 3
        return positionInCatalog
    }


    @JvmStatic
    fun createProgram(vertexShaderCode: String, fragmentShaderCode: String): Int {
        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode)
        val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode)
        val programId = GLES20.glCreateProgram()
        GLES20.glAttachShader(programId, vertexShader)
        GLES20.glAttachShader(programId, fragmentShader)
        GLES20.glLinkProgram(programId)
        // The shaders are only flagged for deletion while attached, so the linked program keeps
        // working.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        return programId
    }

    fun createTextBitmap(text: String): Bitmap {
        val paint = Paint().apply {
            this.maskFilter = BlurMaskFilter(1.0f, BlurMaskFilter.Blur.INNER)
            textSize = 48f
        }

        val fontMetrics = paint.fontMetricsInt
        val baseline = -fontMetrics.ascent
        val fontHeight = fontMetrics.bottom - fontMetrics.top
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val fontWidth = bounds.width()
        val renderBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ALPHA_8)
        Canvas(renderBitmap).apply {
            // Centers the text on (250, 250): x starts half the measured width left of center, and
            // the baseline sits one ascent below a line top placed half the font height above
            // center.
            drawText(text, 250f - fontWidth / 2, 250f - fontHeight / 2 + baseline, paint)
            save()
        }
        return renderBitmap
    }

    inline fun createFloatBufferWith(size: Int, getValueFromIndex: (Int) -> Number): FloatBuffer {
        val buffer = ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder())
        val floatBuffer = buffer.asFloatBuffer()
        for (index in 0 until size) {
            floatBuffer.put(index, getValueFromIndex.invoke(index).toFloat())
        }
        floatBuffer.position(0)
        return floatBuffer
    }
}
