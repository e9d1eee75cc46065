/*
 * Draws the star catalog as GL points from the shared interleaved vertex buffer and drives a
 * twinkle phase that the shader receives as a uniform. Each draw first advances the phase, then
 * binds the program, the uniforms and three attribute pointers before drawing.
 */
package app.gl

import android.opengl.GLES20
import app.engine.RenderState

class StarFieldRenderer {
    /**
     * A value of -1 means twinkling is off; while it is on, the phase stays in [0, 1).
     */
    var shiningPhase = -1f
    var shiningDirection = 1

    fun updateShining() {
        // Comparing with false means a missing flag leaves twinkling on.
        if (RenderState.appSettings.displayFlags["starsShining"] == false) {
            shiningPhase = -1f
            return
        }
        // Roughly one call in 401 reverses the drift direction. Starting from -1, the first step
        // gives -0.999, which wraps to 0.001.
        if ((0..400).random() == 0) shiningDirection *= -1
        shiningPhase += shiningDirection * 0.001f
        if (shiningPhase > 1f) shiningPhase -= 1f
        if (shiningPhase < 0f) shiningPhase += 1f
    }


    var programId = GlUtils.createProgram(RenderState.shaders.vertexShaders.starField, RenderState.shaders.fragmentShaders.starField)
    var unitedMatrixLocation: Int = 0
    var sizeExtraLocation: Int = 0
    var shiningFactorLocation: Int = 0
    var positionLocation = 0
    var specLocation: Int = 0
    var sizeLocation: Int = 0

    init {
        // Blending is global GL state, so it stays enabled for every renderer drawn afterwards.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        unitedMatrixLocation = GLES20.glGetUniformLocation(programId, "uUnitedMatrix")
        sizeExtraLocation = GLES20.glGetUniformLocation(programId, "uSizeExtra")
        shiningFactorLocation = GLES20.glGetUniformLocation(programId, "uShiningFactor")

        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")//vec3
        specLocation = GLES20.glGetAttribLocation(programId, "aSpec")
        sizeLocation = GLES20.glGetAttribLocation(programId, "aSize")
    }


    inline fun draw() {
        updateShining()
        GLES20.glUseProgram(programId)
        GLES20.glUniformMatrix4fv(unitedMatrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glUniform1f(sizeExtraLocation, RenderState.camera.zoom + (RenderState.appSettings.visibleMagnitude - 7f) * 5f)
        GLES20.glUniform1f(shiningFactorLocation, shiningPhase)

        // Each vertex holds five floats (a 20-byte stride): position, spec and size. Moving the
        // buffer position to 0, 3 and 4 makes each pointer start at its own field.
        RenderState.vertexBuffer!!.position(0)
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, RenderState.vertexBuffer)
        RenderState.vertexBuffer!!.position(3)
        GLES20.glEnableVertexAttribArray(specLocation)
        GLES20.glVertexAttribPointer(specLocation, 1, GLES20.GL_FLOAT, false, 5 * 4, RenderState.vertexBuffer)
        RenderState.vertexBuffer!!.position(4)
        GLES20.glEnableVertexAttribArray(sizeLocation)
        GLES20.glVertexAttribPointer(sizeLocation, 1, GLES20.GL_FLOAT, false, 5 * 4, RenderState.vertexBuffer)

        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 15399)
        GLES20.glDisableVertexAttribArray(specLocation)
        GLES20.glDisableVertexAttribArray(sizeLocation)
    }
}
