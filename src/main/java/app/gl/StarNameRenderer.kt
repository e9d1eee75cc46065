/*
 * Draws name labels for the first 46 entries of starIds, each as one textured GL point. Catalog
 * coordinates are looked up once at construction into a float array and a direct buffer. draw
 * walks the list, skips stars whose distanceToEye result exceeds 0.7, and points the position
 * attribute at the chosen star's three floats before drawing it.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Log
import android.view.Surface
import app.engine.RenderState
import app.engine.StarChartUtils.getChineseName
import app.engine.StarChartUtils.getEnglishName
import app.engine.StarChartUtils.getStarCoords
import app.engine.StarChartUtils.isChineseLocale
import app.engine.starIds
import java.nio.IntBuffer
import kotlin.math.sqrt

class StarNameRenderer : TexturedRenderer() {
    /**
     * Must stay above textureIds and positions: Kotlin initializes properties in declaration
     * order, and a later declaration would leave it 0 when those are built.
     */
    val displayNameNum = 46
    override val textureIds = IntBuffer.allocate(displayNameNum)
    var programId = GlUtils.createProgram(RenderState.shaders.vertexShaders.label, RenderState.shaders.fragmentShaders.label)
    var unitedMatrixLocation: Int = 0
    var sizeExtraLocation: Int = 0
    var gravityXLocation: Int = 0
    var gravityYLocation: Int = 0
    var screenSizeFactorLocation: Int = 0
    var ratioLocation: Int = 0
    var positionLocation: Int = 0

    fun computePositions(): FloatArray {
        val array=FloatArray(displayNameNum * 3)
        for(i in 0 until displayNameNum){
            val c=getStarCoords(starIds[i])
            // A star without coordinates is logged and left at (0, 0, 0), since a FloatArray
            // starts zeroed.
            if(c==null){
                Log.e("StarNames","position not exist")
                continue
            }
            array[i*3]=c[0]
            array[i*3+1]=c[1]
            array[i*3+2]=c[2]
        }
        return array
    }

    /**
     * positions feeds the distance test in draw and positionBuffer feeds the attribute pointer;
     * both hold star i at offset i * 3.
     */
    val positions = computePositions()
    val positionBuffer = GlUtils.createFloatBuffer(positions)

    init {
        unitedMatrixLocation = GLES20.glGetUniformLocation(programId, "uUnitedMatrix")
        sizeExtraLocation = GLES20.glGetUniformLocation(programId, "uSizeExtra")
        gravityXLocation = GLES20.glGetUniformLocation(programId, "uGravityX")
        gravityYLocation = GLES20.glGetUniformLocation(programId, "uGravityY")
        screenSizeFactorLocation = GLES20.glGetUniformLocation(programId, "uScreenSizeFactor")
        ratioLocation = GLES20.glGetUniformLocation(programId, "uRatio")

        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")//vec3
        generateTextures(displayNameNum)
    }

    override fun createBitmap(index: Int): Bitmap {
        // The label language follows isChineseLocale, using the same starIds entry whose
        // coordinates were loaded.
        val s = if (isChineseLocale()) {
            getChineseName(starIds[index])
        } else getEnglishName(starIds[index])
        return GlUtils.createTextBitmap(s)
    }


    inline fun draw() {
        GLES20.glUseProgram(programId)
        GLES20.glUniformMatrix4fv(unitedMatrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glUniform1f(sizeExtraLocation, RenderState.camera.zoom)
        GLES20.glUniform1f(gravityXLocation, RenderState.camera.gravityX)
        GLES20.glUniform1f(gravityYLocation, RenderState.camera.gravityY)
        GLES20.glUniform1f(screenSizeFactorLocation, RenderState.camera.scale)
        // This is the same screen ratio the planet labels use: the square root of the long over
        // the short side in ROTATION_0, and its inverse otherwise.
        if (RenderState.camera.orientation == Surface.ROTATION_0) {
            GLES20.glUniform1f(ratioLocation, sqrt(RenderState.camera.maxDimension.toFloat() / RenderState.camera.minDimension))
        } else GLES20.glUniform1f(ratioLocation, sqrt(RenderState.camera.minDimension.toFloat() / RenderState.camera.maxDimension))
        for (i in 0 until displayNameNum) {
            if (RenderState.camera.distanceToEye(positions, i * 3) > 0.7f) continue
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i])
            // The pointer reads from the buffer's current position, so setting it to i * 3 makes
            // the single drawn point use star i; for i = 2 that is floats 6 to 8.
            positionBuffer.position(i * 3)
            GLES20.glEnableVertexAttribArray(positionLocation)
            GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, positionBuffer)
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }
}
