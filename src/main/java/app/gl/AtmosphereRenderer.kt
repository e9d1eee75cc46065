/*
 * Draws a sphere as a triangle strip with the atmosphere shader, placed by the camera's horizon
 * matrix. Each draw lights it from the ephemeris model's view-space sun position when solar
 * display is on, or from a fixed direction otherwise.
 */
package app.gl

import android.opengl.GLES20
import app.engine.RenderState
import java.nio.FloatBuffer

class AtmosphereRenderer {
    /**
     * Properties initialise in declaration order, so the program must exist before the location
     * lookups below run.
     */
    private val program: Int  = GlUtils.createProgram(
        RenderState.shaders.vertexShaders.atmosphere,
        RenderState.shaders.fragmentShaders.atmosphere
    )
    private val matrixLocation: Int =  GLES20.glGetUniformLocation(program, "uUnitedMatrix")
    private val sunPositionLocation: Int =  GLES20.glGetUniformLocation(program, "uSunPosition")
    private val positionLocation: Int =  GLES20.glGetAttribLocation(program, "aPosition")
    private val vertexBuffer: FloatBuffer =  GlUtils.createFloatBuffer(GeometryBuffers.getSphereVertices(true))

    public fun draw(){
        RenderState.ephemerisModel.transformToView()
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)
        // A missing displaySolar key does not compare equal to true, so it takes the fixed (0, 0,
        // 1) branch.
        if (RenderState.appSettings.displayFlags.get("displaySolar") == true) GLES20.glUniform3f(
            sunPositionLocation,
            RenderState.ephemerisModel.viewPosition[0],
            RenderState.ephemerisModel.viewPosition[1],
            RenderState.ephemerisModel.viewPosition[2]
        ) else GLES20.glUniform3f(
            sunPositionLocation,
            0f,
            0f,
            1f
        )
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 820)
    }
}
