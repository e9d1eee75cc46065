/*
 * Draws text labels for nine solar system bodies, each as a single textured GL point whose
 * position is set through a uniform. The constructor links the program, looks up its uniform
 * locations and generates nine textures, with createBitmap supplying each label from the
 * solar_names string array. draw reads camera state and body positions from RenderState every
 * frame.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.view.Surface
import app.engine.RenderState
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.R
import java.nio.IntBuffer
import kotlin.math.sqrt

class SolarNameRenderer(val context: MainActivity) : TexturedRenderer() {
    override val textureIds = IntBuffer.allocate(9)
    /**
     * Set before the init block runs, since Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    var programId = GlUtils.createProgram(RenderState.shaders.vertexShaders.solarName, RenderState.shaders.fragmentShaders.solarName)
    var unitedMatrixLocation = 0
    var gravityXLocation = 0
    var gravityYLocation = 0
    var screenSizeFactorLocation = 0
    var ratioLocation = 0
    var positionLocation = 0
    var distFromCenterLocation = 0

    init {
        unitedMatrixLocation = GLES20.glGetUniformLocation(programId, "uUnitedMatrix")
        gravityXLocation = GLES20.glGetUniformLocation(programId, "uGravityX")
        gravityYLocation = GLES20.glGetUniformLocation(programId, "uGravityY")
        screenSizeFactorLocation = GLES20.glGetUniformLocation(programId, "uScreenSizeFactor")
        ratioLocation = GLES20.glGetUniformLocation(programId, "uRatio")
        positionLocation = GLES20.glGetUniformLocation(programId, "uPosition")//vec4
        distFromCenterLocation = GLES20.glGetUniformLocation(programId, "uDistFromCenter")
        generateTextures(9)
    }

    override fun createBitmap(index: Int): Bitmap {
        // Keeps only the text before the first slash; an entry without a slash is used whole.
        val s = context.resources.getStringArray(R.array.solar_names)[index].split("/")[0]
        return GlUtils.createTextBitmap(s)
    }


    inline fun draw() {
        GLES20.glUseProgram(programId)
        GLES20.glUniformMatrix4fv(unitedMatrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glUniform1f(gravityXLocation, RenderState.camera.gravityX)
        GLES20.glUniform1f(gravityYLocation, RenderState.camera.gravityY)
        GLES20.glUniform1f(screenSizeFactorLocation, RenderState.camera.scale)
        // The ratio is the square root of the long over the short screen side in ROTATION_0 and
        // its inverse otherwise; a 1920 by 1080 screen gives about 1.33 or 0.75.
        if (RenderState.camera.orientation == Surface.ROTATION_0) {
            GLES20.glUniform1f(ratioLocation, sqrt(RenderState.camera.maxDimension.toFloat() / RenderState.camera.minDimension))
        } else GLES20.glUniform1f(ratioLocation, sqrt(RenderState.camera.minDimension.toFloat() / RenderState.camera.maxDimension))
        for (i in 0 until 9) {
            // Body positions are packed three floats per body, so body i starts at i * 3; bodies
            // whose distanceToEye result exceeds 0.7 get no label.
            if (RenderState.camera.distanceToEye(RenderState.ephemerisModel.bodyPositions, i * 3) > 0.7f) continue
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i])
            GLES20.glUniform4f(
                positionLocation,
                RenderState.ephemerisModel.bodyPositions[i * 3],
                RenderState.ephemerisModel.bodyPositions[i * 3 + 1],
                RenderState.ephemerisModel.bodyPositions[i * 3 + 2],
                1f
            )
            // Bodies 0 and 1 use an offset that depends on field of view; the rest use zoom, e.g.
            // zoom 10 and scale 2 give (1 + 1) / 2 = 1.
            if (i == 0 || i == 1) {
                GLES20.glUniform1f(distFromCenterLocation, 70f / RenderState.camera.fov * 0.6f + (28f / RenderState.camera.fov + 1f) / RenderState.camera.scale)
            } else GLES20.glUniform1f(distFromCenterLocation, (RenderState.camera.zoom / 10f + 1f) / RenderState.camera.scale)
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }
}
