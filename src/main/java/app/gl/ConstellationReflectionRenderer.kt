/*
 * Draws a reflected picture for each of 85 constellation entries as a textured quad, blending each
 * picture texture with the shared ocean texture. The loop culls entries that are too far from the
 * reflected eye direction or have zero brightness. For each remaining entry it uploads a weight, a
 * centre and two texture-axis vectors built from the entry's corner quad, rotated by the orbit
 * matrix. frameCounter holds back drawing for the first frames, and GeometryBuffers must already
 * hold both texture sources before anything is drawn.
 */
package app.gl

import android.opengl.GLES20.*
import android.opengl.Matrix
import app.engine.ConstellationCatalog
import app.engine.RenderState
import app.engine.StarChartUtils

class ConstellationReflectionRenderer {

    /**
     * Counts skipped frames only. It stops growing at 30 and nothing here resets it.
     */
    var frameCounter = 0

    var program: Int
    var matrixLocation: Int
    var modelMatrixLocation: Int
    var weightLocation: Int
    var positionLocation: Int
    var texture0Location: Int
    var texture1Location: Int
    var disturbanceLocation: Int
    var texVectorULocation: Int
    var texVectorVLocation: Int
    var positionRelativeLocation: Int
    var texCoordLocation: Int

    init {
        program = GlUtils.createProgram(RenderState.shaders.vertexShaders.constellationReflection, RenderState.shaders.fragmentShaders.constellationReflection)
        matrixLocation = glGetUniformLocation(program, "uUnitedMatrixAbsolute")
        modelMatrixLocation = glGetUniformLocation(program, "uModelMatrix")
        weightLocation = glGetUniformLocation(program, "uWeight")
        positionLocation = glGetUniformLocation(program, "uPosition")
        texture0Location = glGetUniformLocation(program, "uTexture0")
        texture1Location = glGetUniformLocation(program, "uTexture1")
        disturbanceLocation = glGetUniformLocation(program, "uDisturbanceFactor")
        texVectorULocation = glGetUniformLocation(program, "uTexVectorU")
        texVectorVLocation = glGetUniformLocation(program, "uTexVectorV")
        positionRelativeLocation = glGetAttribLocation(program, "aPositionRelative")
        texCoordLocation = glGetAttribLocation(program, "aTexCoord")
    }

    fun draw() {
        // pictureTextureIds supplies one texture per entry, and oceanTextureId supplies the shared second
        // texture.
        if (GeometryBuffers.pictureTextureIds == null) return
        if (GeometryBuffers.oceanTextureId == null) return

        // Skips the first 30 frames
        if (frameCounter < 30) {
            // Returns before glUseProgram, so nothing is bound or drawn during these frames.
            frameCounter++
            return
        }

        glUseProgram(program)

        glUniformMatrix4fv(matrixLocation, 1, false, RenderState.camera.horizonMatrix, 0)
        glUniformMatrix4fv(modelMatrixLocation, 1, false, RenderState.camera.orbitMatrix, 0)

        // The same disturbance value is also passed to the sun reflection pass.
        glUniform1f(disturbanceLocation, GeometryBuffers.disturbance)

        glEnableVertexAttribArray(texCoordLocation)
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 8, GeometryBuffers.quadBuffer)

        // 85 entries. Entry i owns 12 floats of pictureCornerBuffer (four corners of three floats) and
        // two slots of sizes.
        for (index in 0 until 85) {
            // mapped indexes catalog positions and brightness, while index itself indexes sizes,
            // pictureCornerBuffer and pictureTextureIds.
            val mapped = GlUtils.mapIndex(index)

            // Draws when the distance to the reflected eye direction is at most 1.4·size + 0.7; size 1 gives a limit of
            // 2.1. Because the comparison is negated, a NaN value also draws.
            if (!(RenderState.camera.distanceToReflectedEye(ConstellationCatalog.positions, mapped * 3) > ConstellationCatalog.sizes[2 * index] * 1.4f + 0.7f)) {
                var weight = RenderState.starFader.brightness[mapped]

                // Entry 16 takes the largest of brightness slots 16, 67 and 84, so values 0.2, 0.5
                // and 0 give a weight of 0.5. Entry 58 likewise takes the larger of slots 58 and
                // 75.
                if (index == 16) {
                    weight = Math.max(
                        RenderState.starFader.brightness[16],
                        Math.max(
                            RenderState.starFader.brightness[67],
                            RenderState.starFader.brightness[84]
                        )
                    )
                }

                if (index == 58) {
                    weight = Math.max(RenderState.starFader.brightness[58], RenderState.starFader.brightness[75])
                }

                // A zero weight skips the uniform uploads and the draw call for that entry.
                if (weight == 0f) continue

                glUniform1f(weightLocation, weight)

                val positionLocationRef = positionLocation

                // Entry 16 uses a fixed centre in place of its catalog position.
                if (index == 16) {
                    glUniform4f(
                        positionLocationRef,
                        -0.35946319f,
                        0.5422855f,
                        -0.75941664f,
                        0f
                    )
                } else {
                    glUniform4f(
                        positionLocationRef,
                        ConstellationCatalog.positions[3 * mapped],
                        ConstellationCatalog.positions[3 * mapped + 1],
                        ConstellationCatalog.positions[3 * mapped + 2],
                        0f)
                }

                // U is corner 1 minus corner 0. For entry 2 these are floats 24..26 and 27..29 of
                // the corner buffer.
                val tempVector = FloatArray(4)
                val pictureCornerBuffer = GeometryBuffers.pictureCornerBuffer
                val baseOffset = 12 * index

                tempVector[0] = -pictureCornerBuffer.get(baseOffset) + pictureCornerBuffer.get(baseOffset + 3)
                tempVector[1] = -pictureCornerBuffer.get(baseOffset + 1) + pictureCornerBuffer.get(baseOffset + 4)
                tempVector[2] = -pictureCornerBuffer.get(baseOffset + 2) + pictureCornerBuffer.get(baseOffset + 5)
                tempVector[3] = 1f

                // multiplyMV leaves its result undefined when the result overlaps an input, which
                // is why the input is copied. Because w is 1, any translation in orbitMatrix is
                // added.
                Matrix.multiplyMV(tempVector, 0, RenderState.camera.orbitMatrix, 0, tempVector.copyOf(), 0)

                // Dividing by the squared length, not the length, gives a vector whose dot product
                // with t times the edge equals t. For example, an edge of length 2 becomes a
                // vector of length 0.5.
                val squaredNorm = StarChartUtils.squaredNorm(tempVector, 3)
                tempVector[0] = tempVector[0] / squaredNorm
                tempVector[1] = tempVector[1] / squaredNorm
                tempVector[2] = tempVector[2] / squaredNorm

                val texVectorUArray = tempVector
                // V is corner 2 minus corner 0, rotated and scaled the same way as U.
                val tempVectorV = floatArrayOf(
                    -pictureCornerBuffer.get(baseOffset) + pictureCornerBuffer.get(baseOffset + 6),
                    -pictureCornerBuffer.get(baseOffset + 1) + pictureCornerBuffer.get(baseOffset + 7),
                    -pictureCornerBuffer.get(baseOffset + 2) + pictureCornerBuffer.get(baseOffset + 8),
                    1f
                )

                Matrix.multiplyMV(tempVectorV, 0, RenderState.camera.orbitMatrix, 0, tempVectorV.copyOf(), 0)

                val squaredNormV = StarChartUtils.squaredNorm(tempVectorV, 3)
                tempVectorV[0] = tempVectorV[0] / squaredNormV
                tempVectorV[1] = tempVectorV[1] / squaredNormV
                tempVectorV[2] = tempVectorV[2] / squaredNormV

                glUniform3f(texVectorULocation, texVectorUArray[0], texVectorUArray[1], texVectorUArray[2])
                glUniform3f(texVectorVLocation, tempVectorV[0], tempVectorV[1], tempVectorV[2])

                // The Java binding reads vertex data from the buffer's current position, so this
                // selects the entry's four corners.
                pictureCornerBuffer.position(baseOffset)

                glEnableVertexAttribArray(positionRelativeLocation)
                glVertexAttribPointer(positionRelativeLocation, 3, GL_FLOAT, false, 3 * 4, GeometryBuffers.pictureCornerBuffer)

                glActiveTexture(33984)
                // The picture texture goes on unit 0 and the ocean texture on unit 1, matching the
                // sampler values 0 and 1.
                glBindTexture(GL_TEXTURE_2D, GeometryBuffers.pictureTextureIds!!.get(index))
                glUniform1i(texture0Location, 0)

                glActiveTexture(33985)
                glBindTexture(GL_TEXTURE_2D, GeometryBuffers.oceanTextureId!!)
                glUniform1i(texture1Location, 1)

                // The four corners drawn as a strip form the quad from two triangles.
                glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)

                // Only unit 0 is unbound. Unit 1 keeps oceanTextureId bound, and unit 0 is left
                // active.
                glActiveTexture(33984)
                glBindTexture(GL_TEXTURE_2D, 0)
            }
        }
    }
}
