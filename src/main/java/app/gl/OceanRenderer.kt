package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20.*
import app.engine.RenderState
import java.nio.FloatBuffer
import java.nio.IntBuffer

class OceanRenderer : TexturedRenderer() {

    var ready = false

    override val textureIds = IntBuffer.allocate(1)

    var program: Int
    var matrixLocation: Int
    var atmosphereLocation: Int
    var sunPositionLocation: Int
    var positionLocation: Int
    var disturbanceLocation: Int

    val vertexBuffer: FloatBuffer

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.ocean, RenderState.shaders.fragmentShaders.ocean)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrix")
        atmosphereLocation = glGetUniformLocation(program, "uWithAtmosphere")
        sunPositionLocation = glGetUniformLocation(program, "uSunPosition")
        positionLocation = glGetAttribLocation(program, "aPosition")
        disturbanceLocation = glGetUniformLocation(program, "uDisturbanceFactor")

        vertexBuffer = GlUtils.createFloatBuffer(GeometryBuffers.getSphereVertices(false))
    }

    override fun createBitmap(index: Int): Bitmap {
        return RenderState.oceanBitmap!!
    }

    fun draw() {
        // The texture is created once the ocean bitmap is available; nothing is drawn until then
        if (!ready) {
            // The first frame that finds the bitmap creates the texture and still draws nothing.
            // Drawing starts on the next frame.
            if (RenderState.oceanBitmap != null) {
                generateTextures(1)

                // Publishes the shared texture id. ConstellationReflectionRenderer skips while it is null;
                // the reflection renderers dereference it with !!.
                GeometryBuffers.setOceanTextureId(textureIds.get(0))
                // Cleared only after generateTextures, because createBitmap dereferences oceanBitmap
                // with !!.
                RenderState.oceanBitmap = null
                ready = true
            }

            return
        }

        // Only this renderer advances the shared disturbance, and only once ready.
        updateDisturbance()

        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)

        if (RenderState.appSettings.displayFlags["displayAtmosphere"] == true) {
            glUniform1i(atmosphereLocation, 1)
        } else {
            glUniform1i(atmosphereLocation, 0)
        }

        if (RenderState.appSettings.displayFlags["displaySolar"] == true) {
            glUniform3f(sunPositionLocation, RenderState.ephemerisModel.viewPosition[0], RenderState.ephemerisModel.viewPosition[1], RenderState.ephemerisModel.viewPosition[2])
        } else {
            // With displaySolar off, the sun position is fixed at (0, 0, 1).
            glUniform3f(sunPositionLocation, 0f, 0f, 1f)
        }

        glUniform1f(disturbanceLocation, GeometryBuffers.disturbance)

        glEnableVertexAttribArray(positionLocation)
        glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer)

        glBindTexture(GL_TEXTURE_2D, GeometryBuffers.oceanTextureId!!)
        // 820 vertices at three floats each, so the sphere buffer must hold at least 2460 floats.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 820)

        glBindTexture(GL_TEXTURE_2D, 0)
    }

    // Advances the disturbance factor, wrapping it into [0, 1]
    fun updateDisturbance() {
        // At this per-frame step, one full cycle takes about 6,667 frames.
        GeometryBuffers.disturbance += 0.00015f

        if (GeometryBuffers.disturbance > 1f) {
            // Subtracting keeps the excess instead of resetting: 0.99995 + 0.00015 = 1.0001
            // becomes 0.0001. A value of exactly 1 is kept.
            GeometryBuffers.disturbance = GeometryBuffers.disturbance - 1f
        }
    }
}
