/*
 * Holds the object the user picked in the sky view and finds it from a touch. selectAt turns a
 * screen point into a unit ray in sky coordinates. It then compares the ray's squared distance to
 * star vertices, solar system bodies and constellation positions, in that order. The single
 * nearest match is stored in position, type, objectIndex and the catalog numbers, and the detail
 * panel is refreshed. reset clears every field, and a zero first position coordinate is how
 * offScreenDirection recognises that nothing is selected.
 */
package app.engine

import android.opengl.Matrix
import android.view.Surface
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.sqrt

class Selection {
    var hdNumber = 0
    var hrNumber = 0
    val position = floatArrayOf(0f, 0f, 0f)
    var objectIndex = -1
    /**
     * Type codes set in selectAt: 0 for a solar system body, 1 for a constellation, and a star's
     * fourth vertex float plus 2 for stars.
     */
    var type = -1

    /**
     * Returns a unit screen direction toward the selection when it lies outside the view or behind
     * the viewer, and the zero vector otherwise. For example, ix 2 and iy 0 in front of the viewer
     * give (1, 0).
     */
    fun offScreenDirection(): FloatArray {
        if (position[0] == 0f) {
            return floatArrayOf(0f, 0f)
        }

        val x = FloatArray(4)
        Matrix.multiplyMV(x, 0, RenderState.getCamera().modelViewMatrix, 0, floatArrayOf(position[0], position[1], position[2], 1f), 0)
        val ix = x[0] / x[3]
        val iy = x[1] / x[3]
        // Sign of the depth component: -1 flips the returned direction and +1 keeps it.
        val iz = x[2] / x[2].absoluteValue
        // Used to length the result to unit length. For example, ix=3 and iy=4 give length 5 and the
        // direction (0.6, 0.8).
        val length = sqrt(ix.pow(2) + iy.pow(2))
        // Off-screen or behind the viewer: direction towards the object, otherwise none
        return if (ix.absoluteValue > 1 || iy.absoluteValue > 1 || x[2] < 0) {
            floatArrayOf(iz * ix / length, iz * iy / length)
        } else {
            floatArrayOf(0f, 0f)
        }
    }

    fun reset() {
        hdNumber = 0
        hrNumber = 0
        objectIndex = -1
        type = -1
        position[0] = 0f
        position[1] = 0f
        position[2] = 0f
    }

    /**
     * Screen coordinates are in pixels. The touch is mapped to the range -1..1 around the screen
     * centre, then divided by the projection's scale entry so that touchX and touchY become the
     * view-space slopes of the ray.
     */
    fun selectAt(screenX: Float, screenY: Float) {
        val scaleSmallDim = RenderState.getCamera().minDimension / 2
        val scaleLargeDim = RenderState.getCamera().maxDimension / 2

        val touchX: Float
        val touchY: Float

        // In the other rotations the screen axes are swapped relative to the view, so the opposite
        // screen coordinate and the off-diagonal projection entries are used.
        when (RenderState.getCamera().orientation) {
            Surface.ROTATION_0 -> {
                touchX = (screenX - scaleSmallDim) / scaleSmallDim / RenderState.getCamera().projectionMatrix[0]
                touchY = (scaleLargeDim - screenY) / scaleLargeDim / RenderState.getCamera().projectionMatrix[5]
            }
            else -> {
                touchX = (scaleSmallDim - screenY) / scaleSmallDim / RenderState.getCamera().projectionMatrix[1]
                touchY = (screenX - scaleLargeDim) / scaleLargeDim / RenderState.getCamera().projectionMatrix[4]
            }
        }

        // Unit-length ray through the touch point, pointing into the screen
        val rayInView = FloatArray(4)
        // Normalising factor: touchX 0 and touchY 0 give 1 and the ray (0, 0, -1), while touchX 1
        // and touchY 0 give about 0.707 and the ray (0.707, 0, -0.707).
        val length = sqrt(1 / (1 + touchX.pow(2) + touchY.pow(2)))

        rayInView[0] = length * touchX
        rayInView[1] = length * touchY
        rayInView[2] = -sqrt(1 / (1 + touchX.pow(2) + touchY.pow(2)))
        rayInView[3] = 1f

        val rayInSky = FloatArray(4)

        // The normal matrix turns the view ray into the coordinates in which star, body and
        // constellation positions are compared.
        Matrix.multiplyMV(rayInSky, 0, RenderState.getCamera().normalMatrix, 0, rayInView, 0)

        var matchStars = -1
        // Squared distances start at 1, so only closer candidates compete. Each later group
        // replaces an earlier match only when it is strictly nearer.
        var nearestDistance = 1f
        // Vertex data holds 5 floats per star and index data 3 ints per star. A star is skipped
        // when zoom + 5·(visibleMagnitude − 7) + its fifth float ≤ 2. For example, zoom 1, magnitude 7 and
        // 0.5 give 1.5, so that star is skipped.
        for (c in 0 until 15399) {
            if (RenderState.getCamera().zoom + (RenderState.appSettings.visibleMagnitude - 7) * 5 +
                RenderState.getVertexBuffer()!![5 * c + 4] <= 2f) continue

            // Squared distance from the ray tip to the star's first three vertex floats.
            val distance =
                (rayInSky[0] - RenderState.getVertexBuffer()!![5 * c + 0]).pow(2) +
                        (rayInSky[1] - RenderState.getVertexBuffer()!![5 * c + 1]).pow(2) +
                        (rayInSky[2] - RenderState.getVertexBuffer()!![5 * c + 2]).pow(2)
            if (distance < nearestDistance) {
                nearestDistance = distance
                matchStars = c
            }
        }

        var matchPlanet = -1
        if (RenderState.appSettings.displayFlags["displaySolar"] == true) {
            for (c in 0 until 9) {
                val distance =
                    (rayInSky[0] - RenderState.ephemerisModel.bodyPositions[3 * c + 0]).pow(2) +
                            (rayInSky[1] - RenderState.ephemerisModel.bodyPositions[3 * c + 1]).pow(2) +
                            (rayInSky[2] - RenderState.ephemerisModel.bodyPositions[3 * c + 2]).pow(2)
                // A nearer body clears the star match, and a nearer constellation below clears
                // both, so at most one match index stays set.
                if (distance < nearestDistance) {
                    nearestDistance = distance
                    matchPlanet = c
                    matchStars = -1
                }
            }
        }

        var matchConstellations = -1
        if (RenderState.appSettings.displayFlags["displaySteName"] == true) {
            for (c in 0 until 88) {
                val distance =
                    (rayInSky[0] - ConstellationCatalog.getPositions()[3 * c + 0]).pow(2) +
                            (rayInSky[1] - ConstellationCatalog.getPositions()[3 * c + 1]).pow(2) +
                            (rayInSky[2] - ConstellationCatalog.getPositions()[3 * c + 2]).pow(2)
                if (distance < nearestDistance) {
                    nearestDistance = distance
                    matchConstellations = c
                    matchPlanet = -1
                    matchStars = -1
                }
            }
        }

        // Clearing before filling means a touch that matches nothing also drops the previous
        // selection.
        reset()

        // A match is kept only under squared distance 0.0005. For unit vectors this is a gap of
        // about 0.022, roughly 1.3 degrees.
        if (matchStars != -1 && nearestDistance < 0.0005) {
            position[0] = RenderState.getVertexBuffer()!![5 * matchStars + 0]
            position[1] = RenderState.getVertexBuffer()!![5 * matchStars + 1]
            position[2] = RenderState.getVertexBuffer()!![5 * matchStars + 2]
            type = RenderState.getVertexBuffer()!![5 * matchStars + 3].toInt() + 2
            // Catalog data holds three ints per star, read in the order objectIndex, hdNumber,
            // hrNumber.
            objectIndex = RenderState.getCatalogNumbers()!![matchStars * 3 + 0]
            hdNumber = RenderState.getCatalogNumbers()!![matchStars * 3 + 1]
            hrNumber = RenderState.getCatalogNumbers()!![matchStars * 3 + 2]
            RenderState.getDetailPanel().refresh()
        }

        if (matchPlanet != -1 && nearestDistance < 0.0005) {
            position[0] = RenderState.ephemerisModel.bodyPositions[3 * matchPlanet + 0]
            position[1] = RenderState.ephemerisModel.bodyPositions[3 * matchPlanet + 1]
            position[2] = RenderState.ephemerisModel.bodyPositions[3 * matchPlanet + 2]
            // Planets and constellations keep hdNumber and hrNumber at 0.
            type = 0
            objectIndex = matchPlanet
            RenderState.getDetailPanel().refresh()
        }

        if (matchConstellations != -1 && nearestDistance < 0.0005) {
            position[0] = ConstellationCatalog.getPositions()[3 * matchConstellations + 0]
            position[1] = ConstellationCatalog.getPositions()[3 * matchConstellations + 1]
            position[2] = ConstellationCatalog.getPositions()[3 * matchConstellations + 2]
            type = 1
            objectIndex = matchConstellations
            RenderState.getDetailPanel().refresh()
        }
    }
}
