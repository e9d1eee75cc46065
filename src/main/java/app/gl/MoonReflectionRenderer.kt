/*
 * Draws the Moon's reflection as a textured quad that samples the ocean texture. The init block
 * compiles the program from the moonReflection shader sources and looks up its uniform and
 * attribute locations once, so it needs a current GL context and loaded shaders. Each draw call
 * uploads the camera matrices, the atmosphere flag, the disturbance and the sun's view position.
 * It then derives two axes from lightDirection and the Moon's centre and draws four vertices from
 * GeometryBuffers.quadBuffer.
 */
package app.gl

import android.opengl.GLES20.*
import app.engine.RenderState
import app.engine.StarChartUtils

/**
 * Creates no texture of its own. It samples the one OceanRenderer publishes in oceanTextureId.
 */
class MoonReflectionRenderer {

    var program: Int

    /**
     * Its squared components add up to 0 + 0.1582 + 0.8418 = 1.0000, so it is a unit vector.
     */
    var lightDirection = floatArrayOf(0f, 0.3978f, -0.9175f)

    /**
     * Looked up once in init. A name that the linked program lacks gives -1, and glUniform calls
     * with location -1 are ignored without error.
     */
    var matrixLocation: Int
    var modelMatrixLocation: Int
    var atmosphereLocation: Int
    var sunPositionLocation: Int
    var disturbanceLocation: Int
    var positionLocation: Int
    var eclipticLatLocation: Int
    var eclipticLongLocation: Int
    var lightCenterLocation: Int
    var texCoordLocation: Int

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.moonReflection, RenderState.shaders.fragmentShaders.moonReflection)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrixAbsolute")
        modelMatrixLocation = glGetUniformLocation(program, "uModelMatrix")
        atmosphereLocation = glGetUniformLocation(program, "uWithAtmosphere")
        sunPositionLocation = glGetUniformLocation(program, "uSunPosition")
        disturbanceLocation = glGetUniformLocation(program, "uDisturbanceFactor")
        positionLocation = glGetUniformLocation(program, "uPosition")
        eclipticLatLocation = glGetUniformLocation(program, "uEclipticLat")
        eclipticLongLocation = glGetUniformLocation(program, "uEclipticLong")
        lightCenterLocation = glGetUniformLocation(program, "uLightCenterTexCoord")
        texCoordLocation = glGetAttribLocation(program, "aTexCoord")
    }

    fun draw() {
        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)
        glUniformMatrix4fv(modelMatrixLocation, 1, false, RenderState.camera.orbitMatrix, 0)

        // A missing key reads as null, which is not true, so the atmosphere stays off unless the
        // flag is set.
        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) {
            glUniform1i(atmosphereLocation, 1)
        } else {
            glUniform1i(atmosphereLocation, 0)
        }

        // Reads the shared disturbance that OceanRenderer advances, so both use the same value within a
        // frame.
        glUniform1f(disturbanceLocation, GeometryBuffers.disturbance)
        // Unlike OceanRenderer, this always uses the computed sun position and ignores displaySolar.
        glUniform3f(sunPositionLocation, RenderState.ephemerisModel.viewPosition[0], RenderState.ephemerisModel.viewPosition[1], RenderState.ephemerisModel.viewPosition[2])

        glEnableVertexAttribArray(texCoordLocation)
        // A stride of 8 bytes is two 4-byte floats, so the four drawn vertices read eight floats
        // of quadBuffer.
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 8, GeometryBuffers.quadBuffer)

        // bodyPositions[3..5], the same centre MoonRenderer uses.
        glUniform4f(positionLocation, RenderState.ephemerisModel.bodyPositions[3], RenderState.ephemerisModel.bodyPositions[4], RenderState.ephemerisModel.bodyPositions[5], 1f)

        val lightCross = StarChartUtils.cross(lightDirection, RenderState.ephemerisModel.bodyPositions, 3)
        glUniform4f(eclipticLatLocation, lightCross[0], lightCross[1], lightCross[2], 0f)

        // This is built from lightCross, so it must come after it; the two vectors are uploaded as
        // uEclipticLat and uEclipticLong.
        val lightCrossCross = StarChartUtils.cross(lightCross, RenderState.ephemerisModel.bodyPositions, 3)
        glUniform4f(eclipticLongLocation, lightCrossCross[0], lightCrossCross[1], lightCrossCross[2], 0f)

        // The first two components map a dot product d to 0.5 + 0.5d, which sends -1 to 0 and 1 to
        // 1; for example, d = 0.2 gives 0.6. The third component is -0.5 times the offset-3 dot of
        // bodyPositions with itself.
        glUniform3f(lightCenterLocation,
            0.5f + 0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, lightCross),
            0.5f + 0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, lightCrossCross),
            -0.5f * StarChartUtils.dot(RenderState.ephemerisModel.bodyPositions, RenderState.ephemerisModel.bodyPositions, 3)
        )

        // Throws until OceanRenderer has set oceanTextureId.
        glBindTexture(GL_TEXTURE_2D, GeometryBuffers.oceanTextureId!!)
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        // Unbinding leaves no texture bound to GL_TEXTURE_2D for the next draw.
        glBindTexture(GL_TEXTURE_2D, 0)
    }
}
