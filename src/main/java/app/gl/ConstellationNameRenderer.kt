/*
 * Draws constellation names as textured points. At construction, one text bitmap per constellation
 * is built through createBitmap and turned into textures by generateTextures. Because the GL
 * program, uniform locations and attribute locations are fetched in property initializers, the
 * object has to be constructed on a thread with a current GL context. Each draw sets the camera
 * uniforms once, then issues one single-point draw per constellation that is faded in and close
 * enough. Label i is placed at positions entry i (three floats), and starFader.brightness[i] is
 * its weight.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import app.engine.ConstellationCatalog
import app.engine.RenderState
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.R
import java.nio.FloatBuffer
import java.nio.IntBuffer

class ConstellationNameRenderer (private val activity: MainActivity) : TexturedRenderer() {

    /**
     * Holds 88 texture ids, one per constellation, indexed the same way as brightness and
     * positions.
     */
    override val textureIds: IntBuffer = IntBuffer.allocate(88)
    val program: Int =
        GlUtils.createProgram(
            RenderState.shaders.vertexShaders.label,
            RenderState.shaders.fragmentShaders.label
        )
    val matrixLocation = GLES20.glGetUniformLocation(program, "uUnitedMatrix")
    val weightLocation = GLES20.glGetUniformLocation(program, "uWeight")
    val gravityXLocation = GLES20.glGetUniformLocation(program, "uGravityX")
    val gravityYLocation = GLES20.glGetUniformLocation(program, "uGravityY")
    val screenScaleLocation = GLES20.glGetUniformLocation(program, "uScreenSizeFactor")
    val positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
    private val vertexBuffer: FloatBuffer =  GlUtils.createFloatBuffer(ConstellationCatalog.positions)

    override fun createBitmap(index: Int): Bitmap {
         // Name i must line up with positions entry i, so the array needs at least 88 names.
         return GlUtils.createTextBitmap(activity.resources.getStringArray(R.array.constellation_names)[index])
    }

    init {

        generateTextures(88)
    }

    public fun draw(){
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        GLES20.glUniform1f(gravityXLocation, RenderState.camera.gravityX)
        GLES20.glUniform1f(gravityYLocation, RenderState.camera.gravityY)
        GLES20.glUniform1f(screenScaleLocation, RenderState.camera.scale)
        for (i in 0 until 88) {
            // A label is skipped when its fade has reached exactly 0 or its position is farther
            // than 0.7 from the eye. This is tighter than the 1.3 that LineRenderer uses.
            if (RenderState.starFader.brightness[i] == 0f || RenderState.camera.distanceToEye(ConstellationCatalog.positions, i * 3) > .7f) continue
            GLES20.glUniform1f(weightLocation, RenderState.starFader.brightness[i])
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get(i))
            // The 12-byte stride is three floats, so position(3 * i) makes the single point read
            // entry i. For example, i = 5 reads floats 15 to 17.
            vertexBuffer.position(3 * i)
            GLES20.glEnableVertexAttribArray(positionLocation)
            GLES20.glVertexAttribPointer(
                positionLocation,
                3,
                GLES20.GL_FLOAT,
                false,
                12,
                vertexBuffer
            )
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1)
            // The texture is unbound after each label, so the next program drawn does not inherit
            // it.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }
}
