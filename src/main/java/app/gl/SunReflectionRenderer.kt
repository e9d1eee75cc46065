/*
 * Draws the sun's reflection as a quad textured with the shared ocean texture. It uses the horizon
 * matrix as the absolute transform and the orbit matrix as the model matrix. Each draw uploads the
 * disturbance factor, the atmosphere flag and two axis vectors built from the sun's position. The
 * reflection therefore follows the same ocean state as the constellation reflection pass.
 */
package app.gl

import android.opengl.GLES20.*
import app.engine.RenderState
import app.engine.StarChartUtils

/**
 * Follows the layout of MoonReflectionRenderer, but centres on the sun, bodyPositions[0..2],
 * and sets no light-centre uniform.
 */
class SunReflectionRenderer {

    var program: Int

    /**
     * The same fixed direction as the moon and sun renderers use; it enters only the cross
     * products below.
     */
    var lightDirection = floatArrayOf(0f, 0.3978f, -0.9175f)

    var matrixLocation: Int
    var modelMatrixLocation: Int
    var atmosphereLocation: Int
    var disturbanceLocation: Int
    var positionLocation: Int
    var eclipticLatLocation: Int
    var eclipticLongLocation: Int
    var texCoordLocation: Int

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.sunReflection, RenderState.shaders.fragmentShaders.sunReflection)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrixAbsolute")
        modelMatrixLocation = glGetUniformLocation(program, "uModelMatrix")
        atmosphereLocation = glGetUniformLocation(program, "uWithAtmosphere")
        disturbanceLocation = glGetUniformLocation(program, "uDisturbanceFactor")
        positionLocation = glGetUniformLocation(program, "uPosition")
        eclipticLatLocation = glGetUniformLocation(program, "uEclipticLat")
        eclipticLongLocation = glGetUniformLocation(program, "uEclipticLong")
        texCoordLocation = glGetAttribLocation(program, "aTexCoord")
    }

    fun draw() {
        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)
        glUniformMatrix4fv(modelMatrixLocation, 1, false, RenderState.camera.orbitMatrix, 0)

        // Any value other than true, including a missing key, sends 0.
        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) {
            glUniform1i(atmosphereLocation, 1)
        } else {
            glUniform1i(atmosphereLocation, 0)
        }

        // The same shared disturbance that OceanRenderer advances each frame.
        glUniform1f(disturbanceLocation, GeometryBuffers.disturbance)

        glEnableVertexAttribArray(texCoordLocation)
        // Texture coordinates come from the shared quad buffer, two floats (8 bytes) per corner.
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 8, GeometryBuffers.quadBuffer)

        // The sun, bodyPositions[0..2], where the moon renderers read bodyPositions[3..5].
        glUniform4f(positionLocation, RenderState.ephemerisModel.bodyPositions[0], RenderState.ephemerisModel.bodyPositions[1], RenderState.ephemerisModel.bodyPositions[2], 1f)

        // lightCross is perpendicular to lightDirection and to the vector passed in, and
        // lightCrossCross is perpendicular to lightCross and that vector. Both are sent with w =
        // 0.
        val lightCross = StarChartUtils.cross(lightDirection, RenderState.ephemerisModel.bodyPositions)
        glUniform4f(eclipticLatLocation, lightCross[0], lightCross[1], lightCross[2], 0f)

        val lightCrossCross = StarChartUtils.cross(lightCross, RenderState.ephemerisModel.bodyPositions)
        glUniform4f(eclipticLongLocation, lightCrossCross[0], lightCrossCross[1], lightCrossCross[2], 0f)

        // Throws until OceanRenderer has published oceanTextureId.
        glBindTexture(GL_TEXTURE_2D, GeometryBuffers.oceanTextureId!!)
        // The ocean texture is bound on whichever unit is active, and the constellation reflection
        // pass leaves unit 0 active.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        glBindTexture(GL_TEXTURE_2D, 0)
    }
}
