/*
 * Draws the Milky Way as a textured band. buildVertices lays out a closed ring of vertex pairs
 * once, at construction. draw then feeds that interleaved buffer to the shader under the camera's
 * model-view matrix, with the single texture bound.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import app.engine.RenderState
import java.nio.FloatBuffer
import java.nio.IntBuffer

class MilkyWayRenderer : TexturedRenderer() {

    /**
     * 20 segments give 21 vertex pairs, which is 42 vertices and 210 floats. The last pair repeats
     * the first position with u = 1, so the strip closes without a seam in u.
     */
    val segments = 20

    override val textureIds = IntBuffer.allocate(1)

    var matrixLocation: Int
    var positionLocation: Int
    var texCoordLocation: Int

    var program: Int

    val vertexBuffer: FloatBuffer

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.milkyWay, RenderState.shaders.fragmentShaders.milkyWay)
        matrixLocation = GLES20.glGetUniformLocation(program, "uUnitedMatrix")
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord")

        generateTextures(1)

        vertexBuffer = GlUtils.createFloatBuffer(buildVertices())
    }

    override fun createBitmap(index: Int): Bitmap {
        // Throws if milkyWayBitmap is null when called.
        return RenderState.milkyWayBitmap!!
    }

    fun draw() {
        GLES20.glUseProgram(program)

        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get(0))

        vertexBuffer.position(0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // The stride is 5 floats, or 20 bytes. Position 3 below moves the texture coordinates past
        // x, y and z of the same vertex.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer)

        vertexBuffer.position(3)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, (segments + 1) * 2)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    // Two vertices per segment on a tilted band, each as x, y, z, u, v
    fun buildVertices(): FloatArray {
        val vertexData = FloatArray((segments + 1) * 5 * 2)

        for (segmentIndex in 0..segments) {
            for (edgeIndex in 0 until 2) {
                // angle is divided by segments inside the cos and sin calls, so segment 5 sits at
                // π/2, with cosine 0 and sine 1.
                val angle = 2.0 * Math.PI * segmentIndex.toDouble()
                val cosine = Math.cos(angle / segments).toFloat()
                val sine = Math.sin(angle / segments).toFloat()
                // Edge 0 sits at height +0.367 with v = 1, and edge 1 sits at -0.367 with v = 0.
                val height = -0.367f * (2 * edgeIndex - 1)
                val dataOffset = segmentIndex * 5 * 2 + edgeIndex * 5

                // Each output coordinate is a fixed linear combination of cosine, sine and height,
                // which turns the flat ring and its height into a tilted band.
                vertexData[dataOffset] = 0.0015419852f * cosine + 0.47917637f * sine + 0.8777171f * height
                vertexData[dataOffset + 1] = 0.89180917f * cosine - 0.39774504f * sine + 0.21557656f * height
                vertexData[dataOffset + 2] = cosine * 0.45240715f + sine * 0.78242385f - height * 0.42794797f
                vertexData[dataOffset + 3] = segmentIndex.toFloat() / segments
                vertexData[dataOffset + 4] = 1.0f - edgeIndex
            }
        }

        return vertexData
    }
}
