/*
 * Draws the moon as a textured quad centred on the moon's ephemeris position. Each draw builds two
 * axis vectors from a fixed light direction and passes them to the shader with the sun position
 * and the atmosphere flag. It also derives a texture-space light centre. The shared quad buffer
 * supplies the corner texture coordinates.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20.*
import app.engine.RenderState
import app.engine.StarChartUtils
import java.nio.IntBuffer

class MoonRenderer : TexturedRenderer() {

    override val textureIds = IntBuffer.allocate(1)

    var program: Int

    /**
     * A fixed direction whose squared components sum to about 1.0000, so it is close to unit
     * length.
     */
    var lightDirection = floatArrayOf(0f, 0.3978f, -0.9175f)

    var matrixLocation: Int
    var modelMatrixLocation: Int
    var atmosphereLocation: Int
    var sunPositionLocation: Int
    var positionLocation: Int
    var eclipticLatLocation: Int
    var eclipticLongLocation: Int
    var lightCenterLocation: Int
    var texCoordLocation: Int

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.moon, RenderState.shaders.fragmentShaders.moon)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrix")
        modelMatrixLocation = glGetUniformLocation(program, "uModelMatrix")
        atmosphereLocation = glGetUniformLocation(program, "uWithAtmosphere")
        sunPositionLocation = glGetUniformLocation(program, "uSunPosition")
        positionLocation = glGetUniformLocation(program, "uPosition")
        eclipticLatLocation = glGetUniformLocation(program, "uEclipticLat")
        eclipticLongLocation = glGetUniformLocation(program, "uEclipticLong")
        lightCenterLocation = glGetUniformLocation(program, "uLightCenterTexCoord")
        texCoordLocation = glGetAttribLocation(program, "aTexCoord")

        generateTextures(1)
    }

    override fun createBitmap(index: Int): Bitmap {
        // Throws if moonBitmap is null when called.
        return RenderState.moonBitmap!!
    }

    fun draw() {
        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        glUniformMatrix4fv(modelMatrixLocation, 1, false, RenderState.camera.orbitMatrix, 0)

        // Any value other than true, including a missing key, sends 0.
        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) {
            glUniform1i(atmosphereLocation, 1)
        } else {
            glUniform1i(atmosphereLocation, 0)
        }

        glUniform3f(sunPositionLocation, RenderState.ephemerisModel.viewPosition[0], RenderState.ephemerisModel.viewPosition[1], RenderState.ephemerisModel.viewPosition[2])

        glEnableVertexAttribArray(texCoordLocation)
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 8, GeometryBuffers.quadBuffer)

        glBindTexture(GL_TEXTURE_2D, textureIds.get(0))

        // The centre is the moon, bodyPositions[3..5]. w is 1 here and
        // 0 for the two axis vectors below.
        glUniform4f(positionLocation, RenderState.ephemerisModel.bodyPositions[3], RenderState.ephemerisModel.bodyPositions[4], RenderState.ephemerisModel.bodyPositions[5], 1f)

        // lightCross is perpendicular to lightDirection and to the body vector passed in.
        // lightCrossCross is perpendicular to lightCross and to that same vector. If the two
        // inputs are parallel, both results are zero.
        val lightCross = StarChartUtils.cross(lightDirection, RenderState.ephemerisModel.bodyPositions, 3)
        glUniform4f(eclipticLatLocation, lightCross[0], lightCross[1], lightCross[2], 0f)

        val lightCrossCross = StarChartUtils.cross(lightCross, RenderState.ephemerisModel.bodyPositions, 3)
        glUniform4f(eclipticLongLocation, lightCrossCross[0], lightCrossCross[1], lightCrossCross[2], 0f)

        // 0.5 + 0.5·d maps d from -1..1 to 0..1, so d = 0 gives the texture centre 0.5 and d = -1
        // gives 0. The third value is minus half of the dot product of bodyPositions with itself.
        glUniform3f(lightCenterLocation,
            0.5f + 0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, lightCross),
            0.5f + 0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, lightCrossCross),
            -0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, RenderState.ephemerisModel.bodyPositions, 3)
        )

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        // Leaves no 2D texture bound for the next renderer.
        glBindTexture(GL_TEXTURE_2D, 0)
    }
}
