/*
 * Draws the sun as a textured quad at the ephemeris sun position, using its own bitmap texture. It
 * uses the model-view and orbit matrices and builds its axes from a fixed light direction, as the
 * moon renderer does. The program is created in a property initialiser, and the init block then
 * looks up its locations. draw only uploads the per-frame values and issues one strip.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import app.engine.RenderState
import app.engine.StarChartUtils.cross
import java.nio.IntBuffer

class SunRenderer : TexturedRenderer() {
    override val textureIds = IntBuffer.allocate(1)
    /**
     * Property initialisers and init run in declaration order, so programId is ready when init
     * queries locations.
     */
    var programId = GlUtils.createProgram(RenderState.shaders.vertexShaders.sun, RenderState.shaders.fragmentShaders.sun)
    var lightDirection = floatArrayOf(0f, 0.3978f, -0.9175f)
    var unitedMatrixLocation = 0
    var modelMatrixLocation = 0
    var withAtmosphereLocation = 0
    var positionLocation: Int = 0
    var eclipticLatLocation: Int = 0
    var eclipticLongLocation: Int = 0
    var texCoordLocation = 0

    init {
        unitedMatrixLocation = GLES20.glGetUniformLocation(programId, "uUnitedMatrix")
        modelMatrixLocation = GLES20.glGetUniformLocation(programId, "uModelMatrix")
        withAtmosphereLocation = GLES20.glGetUniformLocation(programId, "uWithAtmosphere")
        positionLocation = GLES20.glGetUniformLocation(programId, "uPosition")//vec4
        eclipticLatLocation = GLES20.glGetUniformLocation(programId, "uEclipticLat")
        eclipticLongLocation = GLES20.glGetUniformLocation(programId, "uEclipticLong")
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord")//vec2

        generateTextures(1)
    }

    override fun createBitmap(index: Int): Bitmap {
        // sunBitmap must be set before this object is built, since init calls loadTextures and !!
        // throws on null.
        return RenderState.sunBitmap!!
    }

    /**
     * Because draw is inline, its body is copied into each caller, and every member it touches
     * must stay public.
     */
    inline fun draw() {
        GLES20.glUseProgram(programId)
        GLES20.glUniformMatrix4fv(unitedMatrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, RenderState.camera.orbitMatrix, 0)
        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) {
            GLES20.glUniform1i(withAtmosphereLocation, 1)
        } else GLES20.glUniform1i(withAtmosphereLocation, 0)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        // Two floats per corner, an 8-byte stride, from the shared quad buffer.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, GeometryBuffers.quadBuffer)
        GLES20.glUniform4f(
            positionLocation,
            RenderState.ephemerisModel.bodyPositions[0],
            RenderState.ephemerisModel.bodyPositions[1],
            RenderState.ephemerisModel.bodyPositions[2],
            1f
        )
        // lat and long are each perpendicular to the sun position, and long is also perpendicular
        // to lat.
        val lat = cross(lightDirection, RenderState.ephemerisModel.bodyPositions)
        GLES20.glUniform4f(eclipticLatLocation, lat[0], lat[1], lat[2], 0f)
        val long = cross(lat, RenderState.ephemerisModel.bodyPositions)
        GLES20.glUniform4f(eclipticLongLocation, long[0], long[1], long[2], 0f)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Leaves no 2D texture bound for the next renderer.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
}
