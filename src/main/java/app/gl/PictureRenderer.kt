/*
 * Draws 85 constellation pictures as textured quads. Textures are created lazily: draw does
 * nothing until RenderState.constellationPictures is set, then builds textures from those bitmaps,
 * publishes the ids to GeometryBuffers.pictureTextureIds and drops the bitmap list. Drawing starts
 * only on the following frame. Picture i takes its position and brightness from index mapIndex(i),
 * and its texture, size and corner offsets from i itself. Texture coordinates come from the shared
 * GeometryBuffers.quadBuffer.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import app.engine.ConstellationCatalog
import app.engine.RenderState
import java.nio.IntBuffer
import kotlin.math.max

class PictureRenderer : TexturedRenderer() {
    /**
     * Stays false until the textures have been generated, so the creation branch runs once.
     */
    private var initialized = false
    /**
     * Only 85 pictures exist; GlUtils.mapIndex turns a picture index into its brightness and
     * positions index.
     */
    val textureIdBuffer: IntBuffer = IntBuffer.allocate(85)
    private val program: Int  = GlUtils.createProgram(
        RenderState.shaders.vertexShaders.picture,
        RenderState.shaders.fragmentShaders.picture
    )
    private val matrixLocation: Int  =  GLES20.glGetUniformLocation(program, "uUnitedMatrix")
    private val weightLocation: Int  =  GLES20.glGetUniformLocation(program, "uWeight")
    private val positionLocation: Int  =  GLES20.glGetUniformLocation(program, "uPosition")
    private val positionRelativeLocation: Int  =  GLES20.glGetAttribLocation(
        program,
        "aPositionRelative"
    )
    private val texCoordLocation: Int  =  GLES20.glGetAttribLocation(program,
        "aTexCoord"
    )

    /**
     * Needs constellationPictures to be non-null. draw sets it to null right after
     * generateTextures(85), so bitmaps can only be fetched before that point.
     */
    public override fun createBitmap(index: Int):Bitmap{
        return RenderState.constellationPictures!![index]
    }

    public override val textureIds: IntBuffer
        get() = textureIdBuffer

    public fun draw(){
        if (!initialized) {
            // Textures are created on the first frame after the bitmaps are loaded
            if (RenderState.constellationPictures != null) {
                generateTextures(85)
                GeometryBuffers.pictureTextureIds= textureIds
                // The renderer releases its reference to the bitmap list once the textures exist.
                RenderState.constellationPictures = null
                initialized = true
            }
            // This also returns on the frame that created the textures, so the first pictures
            // appear one frame later.
            return
        }
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.modelViewMatrix, 0)
        // Set once outside the loop: every quad uses the same four texture coordinates, at two
        // floats (8 bytes) each.
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(
            texCoordLocation,
            2,
            GLES20.GL_FLOAT,
            false,
            8,
            GeometryBuffers.quadBuffer
        )
        for (i in 0 until 85) {
            val id = GlUtils.mapIndex(i)
            // The cull distance grows with sizes[2i]. For example, a size of 0.5
            // allows up to 0.7 + 0.7 = 1.4.
            if (RenderState.camera.distanceToEye(ConstellationCatalog.positions,
                    id * 3
                ) > .7f + 1.4f * ConstellationCatalog.sizes.get(i * 2)
            ) continue
            var currentWeight = RenderState.starFader.brightness[id]
            // Picture 16 takes the brightest of 16, 67 and 84, and picture 58 the brighter of 58
            // and 75. Either picture shows while any of its listed constellations is faded in.
            if (i == 16) currentWeight = max(
                RenderState.starFader.brightness[16],
                max(RenderState.starFader.brightness[67], RenderState.starFader.brightness[84])
            )
            if (i == 58) currentWeight = Math.max(
                RenderState.starFader.brightness[58],
                RenderState.starFader.brightness[75]
            )
            // Fully faded pictures are skipped after the shared weight has been worked out.
            if (currentWeight == 0f) continue
            GLES20.glUniform1f(weightLocation, currentWeight)
            // Picture 16 is anchored at a fixed point instead of its positions entry.
            if (i == 16) GLES20.glUniform4f(
                positionLocation,
                -0.35946319f,
                0.5422855f,
                -0.75941664f,
                0f
            ) else GLES20.glUniform4f(
                positionLocation,
                ConstellationCatalog.positions[3 * id],
                ConstellationCatalog.positions[3 * id + 1],
                ConstellationCatalog.positions[3 * id + 2],
                0f
            )
            // Each picture owns 12 floats, four corners of three floats each. For example, picture
            // 2 starts at float 24.
            GeometryBuffers.pictureCornerBuffer.position(12 * i)
            GLES20.glEnableVertexAttribArray(positionRelativeLocation)
            GLES20.glVertexAttribPointer(
                positionRelativeLocation,
                3,
                GLES20.GL_FLOAT,
                false,
                12,
                GeometryBuffers.pictureCornerBuffer
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get((i)))
            // Four triangle-strip vertices form the quad around the anchor position.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }
}
