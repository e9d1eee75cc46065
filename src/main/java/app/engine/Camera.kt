/*
 * Holds the 3D view state for rendering: a projection built from fov, aspect and screen rotation,
 * a view matrix eased toward its target each frame, and derived matrices and eye vectors. Callers
 * set orbitMatrix, viewMatrix and the fields, then call update once per frame. update smooths the
 * view, rebuilds the modelView and horizon matrices, builds the normal matrix and its transposes,
 * and only then computes the eye vectors that depend on them. Matrices are column-major float
 * arrays, as android.opengl.Matrix uses them.
 */
package app.engine

import android.opengl.Matrix
import android.view.Surface
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class Camera {
    val projectionMatrix = FloatArray(16)
    val viewMatrix = FloatArray(16)
    val smoothedViewMatrix = FloatArray(16)
    val lookMatrix = FloatArray(16)
    val orbitMatrix = FloatArray(16)
    val modelViewMatrix = FloatArray(16)

    /**
     * These transposes are written by updateNormalMatrix and reused by updateReflectedEyePosition.
     */
    private val transposedOrbit = FloatArray(16)
    private val transposedLook = FloatArray(16)
    private val transposedView = FloatArray(16)
    // Each in-place multiply in update() reads its input from here, since Matrix leaves the result
    // undefined when it overlaps an input.
    private val multiplyInput = FloatArray(16)

    val normalMatrix = FloatArray(16)
    val eyePosition = FloatArray(4)
    val reflectedEyePosition = FloatArray(4)
    val horizonMatrix = FloatArray(16)

    var gravityX = 0.0f
    var gravityY = 1.0f

    var scale = 1.0f
        private set
    var aspect = 1.0f
        private set

    /**
     * Rises as fov narrows: fov 70 gives 0, and fov 20 gives 9 * 50 / 50 = 9.
     */
    val zoom: Float
        get() = 9 * (70.0f - fov) / 50.0f

    /**
     * Changing fov or orientation rebuilds the projection at once, so the matrix never lags behind
     * these fields.
     */
    var fov = 70.0f
        set(value) {
            field = value
            updateProjection()
        }

    var orientation = 0
        set(value) {
            field = value
            updateProjection()
        }

    var dragging = false

    init {
        // Puts the eye at the origin looking down +z, with +y up.
        Matrix.setLookAtM(lookMatrix, 0, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
            0.0f, 1.0f, 0.0f
        )
    }

    fun setGravity(gx: Float, gy: Float) {
        gravityX = gx
        gravityY = gy
    }

    /**
     * Builds projection * smoothedView * look * orbit. Starting from identity, each step
     * multiplies the new matrix on the left of the running product.
     */
    fun updateModelView() {
        Matrix.setIdentityM(modelViewMatrix, 0)
        Matrix.multiplyMM(modelViewMatrix, 0, orbitMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, lookMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, smoothedViewMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, projectionMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
    }

    /**
     * Uses the same chain as updateModelView but leaves out orbitMatrix, so the horizon follows
     * the camera but not the orbit.
     */
    fun updateHorizonMatrix() {
        Matrix.setIdentityM(horizonMatrix, 0)
        Matrix.multiplyMM(horizonMatrix, 0, lookMatrix, 0, horizonMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(horizonMatrix, 0, smoothedViewMatrix, 0, horizonMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(horizonMatrix, 0, projectionMatrix, 0, horizonMatrix.copyInto(multiplyInput), 0)
    }

    fun updateReflectedEyePosition() {
        reflectedEyePosition[0] = 0.0f
        reflectedEyePosition[1] = 0.0f
        reflectedEyePosition[2] = -1.0f
        reflectedEyePosition[3] = 0.0f
        Matrix.multiplyMV(reflectedEyePosition, 0, transposedView, 0, reflectedEyePosition.copyInto(multiplyInput), 0)
        Matrix.multiplyMV(reflectedEyePosition, 0, transposedLook, 0, reflectedEyePosition.copyInto(multiplyInput), 0)
        // Flipping z between the look and orbit transforms mirrors the direction before it is
        // taken through the orbit transpose.
        reflectedEyePosition[2] = -reflectedEyePosition[2]
        Matrix.multiplyMV(reflectedEyePosition, 0, transposedOrbit, 0, reflectedEyePosition.copyInto(multiplyInput), 0)
    }

    fun updateEyePosition() {
        eyePosition[0] = 0.0f
        eyePosition[1] = 0.0f
        eyePosition[2] = -1.0f
        eyePosition[3] = 0.0f
        // Because w is 0, translation in normalMatrix is ignored and only the (0, 0, -1) direction
        // is transformed.
        Matrix.multiplyMV(eyePosition, 0, normalMatrix, 0, eyePosition.copyInto(multiplyInput), 0)
    }

    fun distanceToEye(array: FloatArray, offset: Int): Float {
        return sqrt(
            (array[offset] - eyePosition[0]).pow(2) + (array[offset + 1] - eyePosition[1]).pow(2) + (array[offset + 2] - eyePosition[2]).pow(2)
        )
    }

    fun distanceToReflectedEye(array: FloatArray, offset: Int): Float {
        return sqrt(
            (array[offset] - reflectedEyePosition[0]).pow(2) + (array[offset + 1] - reflectedEyePosition[1]).pow(2) + (array[offset + 2] - reflectedEyePosition[2]).pow(2)
        )
    }

    fun updateProjection() {
        Matrix.perspectiveM(projectionMatrix, 0, fov, aspect, 0.0f, 10.0f)
        // Only ROTATION_90 and ROTATION_270 rotate by ±90° and rescale by aspect. Other values keep the
        // plain perspective.
        if (orientation == Surface.ROTATION_90) {
            Matrix.rotateM(projectionMatrix, 0, 90.0f, 0.0f, 0.0f, 1.0f)
            Matrix.scaleM(projectionMatrix, 0, aspect, aspect, 1.0f)
        }
        if (orientation == Surface.ROTATION_270) {
            Matrix.rotateM(projectionMatrix, 0, -90.0f, 0.0f, 0.0f, 1.0f)
            Matrix.scaleM(projectionMatrix, 0, aspect, aspect, 1.0f)
        }
    }

    /**
     * Yields transpose(orbit) * transpose(look) * transpose(view), which equals the transpose of
     * view * look * orbit. It uses the raw viewMatrix, not the smoothed one.
     */
    fun updateNormalMatrix() {
        Matrix.setIdentityM(normalMatrix, 0)
        Matrix.transposeM(transposedOrbit, 0, orbitMatrix, 0)
        Matrix.transposeM(transposedLook, 0, lookMatrix, 0)
        Matrix.transposeM(transposedView, 0, viewMatrix, 0)
        Matrix.multiplyMM(normalMatrix, 0, transposedView, 0, normalMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(normalMatrix, 0, transposedLook, 0, normalMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(normalMatrix, 0, transposedOrbit, 0, normalMatrix.copyInto(multiplyInput), 0)
    }

    /**
     * Moves each element 20% of the way toward viewMatrix per call. With a fixed target the gap
     * shrinks by a factor of 0.8 each frame, to about 11% after 10 frames.
     */
    fun smoothView() {
        for (i in 0..15) {
            smoothedViewMatrix[i] *= 0.8f
            smoothedViewMatrix[i] += viewMatrix[i] * 0.2f
        }
    }

    fun resize(w: Int, h: Int) {
        minDimension = min(w, h)
        maxDimension = max(w, h)
        aspect = w.toFloat() / h.toFloat()
        // Scale is relative to a 720-pixel short side: 1080 x 1920 gives a scale of 1.5 and an
        // aspect of 1080 / 1920 = 0.5625.
        scale = minDimension / 720.0f
        updateProjection()
    }

    fun update() {
        smoothView()
        updateModelView()
        updateHorizonMatrix()
        // The reflected-eye step below uses the transposed matrices filled here, so this order must stay.
        updateNormalMatrix()
        updateEyePosition()
        updateReflectedEyePosition()
    }

    var minDimension = 0
        private set
    var maxDimension = 0
        private set
}
