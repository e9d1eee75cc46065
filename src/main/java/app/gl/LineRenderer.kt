/*
 * Draws constellation stick figures as line strips taken from RenderState.constellationVertices.
 * lineIndices is read as pairs of (constellation index, vertex count), and the vertices of
 * consecutive pairs are packed back to back at five floats each. A strip is drawn only when that
 * constellation's brightness is nonzero and its position is within 1.3 of the eye, with the
 * brightness passed as the weight. A shared per-vertex progress attribute alternates between 0 and
 * 1.
 */
package app.gl

import android.opengl.GLES20
import app.engine.ConstellationCatalog
import app.engine.RenderState
import java.nio.FloatBuffer

class LineRenderer  {
    private val program: Int  = GlUtils.createProgram(
        RenderState.shaders.vertexShaders.constellationLine,
        RenderState.shaders.fragmentShaders.constellationLine
    )
    private val matrixLocation: Int  =  GLES20.glGetUniformLocation(program, "uUnitedMatrix")
    private val weightLocation: Int  =  GLES20.glGetUniformLocation(program, "uWeight")
    private val positionLocation: Int  =  GLES20.glGetAttribLocation(program, "aPosition")
    private val progressLocation: Int  =  GLES20.glGetAttribLocation(program, "aProgress")
    /**
     * Holds 30 floats: 0, 1, 0, 1 and so on. It is read from its start with a 4-byte stride, so
     * the k-th vertex of every strip gets k % 2 for the first 30 vertices.
     */
    private val progressBuffer: FloatBuffer  =  GlUtils.createFloatBufferWith(30) { i: Int -> (i % 2).toFloat() }

    fun draw(){
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glLineWidth(4f)
        // lineIndices holds pairs: an even slot gives the brightness/positions index, the
        // following odd slot gives the vertex count.
        val size = ConstellationCatalog.lineIndices.size
        var offsetIndex = 0
        // Counted in floats. It advances for every pair, drawn or skipped, so each strip starts
        // where the previous one's data ends.
        var offset = 0
        for (i in 0 until size) {
            if (i % 2 == 0) offsetIndex = ConstellationCatalog.lineIndices.get(i) else {
                if (RenderState.starFader.brightness[offsetIndex] != 0f
                    && RenderState.camera.distanceToEye(
                        ConstellationCatalog.positions,
                        offsetIndex * 3
                    ) < 1.3f
                ) {
                    GLES20.glUniform1f(weightLocation, RenderState.starFader.brightness[offsetIndex])
                    RenderState.constellationVertices!!.position(offset)
                    GLES20.glEnableVertexAttribArray(positionLocation)
                    // The 20-byte stride is five floats per vertex. Lines read only the first
                    // three (the position); StarPointRenderer reads the other two as spec and
                    // size.
                    GLES20.glVertexAttribPointer(
                        positionLocation,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        20,
                        RenderState.constellationVertices
                    )
                    GLES20.glEnableVertexAttribArray(progressLocation)
                    GLES20.glVertexAttribPointer(
                        progressLocation,
                        1,
                        GLES20.GL_FLOAT,
                        false,
                        4,
                        progressBuffer
                    )
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, ConstellationCatalog.lineIndices.get(i))
                }
                // Example: pairs (3, 4) and (7, 6) draw the first strip from float 0 and the
                // second from float 20, after which offset is 50.
                offset += ConstellationCatalog.lineIndices.get(i) * 5
            }
        }
    }
}
