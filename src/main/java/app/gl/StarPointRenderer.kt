/*
 * Draws constellation stars as points. It walks the same (constellation index, vertex count) pairs
 * and interleaved constellationVertices that LineRenderer uses. Stars are drawn only where
 * brightness is above 0.8. Since StarFader's other targets are at most 0.6, that happens only
 * while a constellation is selected or still fading down from selection. Each vertex holds five
 * floats: a position, a spec value and a size. All three are bound as attributes over the one
 * buffer with a 20-byte stride, and no distance cull is applied.
 */
package app.gl

import android.opengl.GLES20
import app.engine.ConstellationCatalog
import app.engine.RenderState

class StarPointRenderer {
    private val program  = GlUtils.createProgram(
        RenderState.shaders.vertexShaders.starPoint,
        RenderState.shaders.fragmentShaders.starPoint
    )
    private val matrixLocation = GLES20.glGetUniformLocation(program, "uUnitedMatrix")
    private val sizeExtraLocation = GLES20.glGetUniformLocation(program, "uSizeExtra")
    private val positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
    private val specLocation = GLES20.glGetAttribLocation(program, "aSpec")
    private val sizeLocation = GLES20.glGetAttribLocation(program, "aSize")

    fun draw(){
        var offsetIndex = 0
        var offset = 0
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        val size = ConstellationCatalog.lineIndices.size
        for (i in 0 until size) {
            if (i % 2 == 0) offsetIndex = ConstellationCatalog.lineIndices.get(i) else {
                if (RenderState.starFader.brightness[offsetIndex] > .8f) {
                    GLES20.glUniform1f(
                        sizeExtraLocation,
                        RenderState.camera.zoom + 20f * (RenderState.starFader.brightness[offsetIndex] - .8f)
                    )
                    RenderState.constellationVertices!!.position(offset)
                    GLES20.glEnableVertexAttribArray(positionLocation)
                    GLES20.glVertexAttribPointer(
                        positionLocation,
                        3,
                        GLES20.GL_FLOAT,
                        false,
                        20,
                        RenderState.constellationVertices
                    )
                    // The binding uses the buffer's current position as the attribute start, so
                    // moving it by 3 and then 4 floats picks out spec and size within each 5-float
                    // vertex.
                    RenderState.constellationVertices!!.position(offset + 3)
                    GLES20.glEnableVertexAttribArray(specLocation)
                    GLES20.glVertexAttribPointer(
                        specLocation,
                        1,
                        GLES20.GL_FLOAT,
                        false,
                        20,
                        RenderState.constellationVertices
                    )
                    RenderState.constellationVertices!!.position(offset + 4)
                    GLES20.glEnableVertexAttribArray(sizeLocation)
                    GLES20.glVertexAttribPointer(
                        sizeLocation,
                        1,
                        GLES20.GL_FLOAT,
                        false,
                        20,
                        RenderState.constellationVertices
                    )
                    GLES20.glDrawArrays(GLES20.GL_POINTS, 0, ConstellationCatalog.lineIndices.get(i))
                }
                // Advances for every pair, drawn or not, which keeps later constellations aligned;
                // a pair with count 3 moves offset by 15 floats.
                offset += ConstellationCatalog.lineIndices.get(i) * 5
            }
        }
    }
}
