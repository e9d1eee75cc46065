/*
 * Draws four direction labels as textured point sprites around the horizon. Each point in vertices
 * pairs by index with a label in directionNames and a texture slot. The shader gets the camera's
 * gravity components and scale along with the horizon matrix.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20.*
import app.engine.RenderState
import app.engine.StarChartUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class CompassRenderer : TexturedRenderer() {

    /**
     * One xyz point per label: index 0 at -x, 1 at -y, 2 at +x and 3 at +y, in the same order as
     * directionNames.
     */
    val vertices = floatArrayOf(
        -1.0f, 0f, 0f,
        0f, -1.0f, 0f,
        1.0f, 0f, 0f,
        0f, 1.0f, 0f
    )

    val directionNames = if (StarChartUtils.isChineseLocale()) arrayListOf(
        "\u4e1c",
        "\u5357",
        "\u897f",
        "\u5317"
    ) else arrayListOf("E", "S", "W", "N")

    override val textureIds = IntBuffer.allocate(4)

    var program: Int
    var matrixLocation: Int
    var gravityXLocation: Int
    var gravityYLocation: Int
    var screenSizeLocation: Int
    var positionLocation: Int

    val vertexBuffer: FloatBuffer

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.compass, RenderState.shaders.fragmentShaders.compass)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrix")
        gravityXLocation = glGetUniformLocation(program, "uGravityX")
        gravityYLocation = glGetUniformLocation(program, "uGravityY")
        screenSizeLocation = glGetUniformLocation(program, "uScreenSizeFactor")
        positionLocation = glGetAttribLocation(program, "aPosition")

        generateTextures(4)

        vertexBuffer = GlUtils.createFloatBuffer(vertices)
    }

    /**
     * index picks the label text, so slot 2 gets W in English or the matching Chinese character
     * otherwise.
     */
    override fun createBitmap(index: Int): Bitmap {
        return GlUtils.createTextBitmap(directionNames[index])
    }

    fun draw() {
        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)
        glUniform1f(gravityXLocation, RenderState.camera.gravityX)
        glUniform1f(gravityYLocation, RenderState.camera.gravityY)
        glUniform1f(screenSizeLocation, RenderState.camera.scale)

        // One point sprite per direction label
        for (textureIndex in 0 until 4) {
            glBindTexture(GL_TEXTURE_2D, textureIds.get(textureIndex))

            // FloatBuffer positions count floats, so label 2 starts at float 6. The pointer below
            // reads from the buffer's current position.
            vertexBuffer.position(textureIndex * 3 * 1)
            glEnableVertexAttribArray(positionLocation)
            glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, 3 * 4, vertexBuffer)

            glDrawArrays(GL_POINTS, 0, 1)

            // Leaves no 2D texture bound once the loop ends.
            glBindTexture(GL_TEXTURE_2D, 0)
        }
    }
}
