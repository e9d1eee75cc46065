package app.engine

import android.opengl.Matrix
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

    private val transposedOrbit = FloatArray(16)
    private val transposedLook = FloatArray(16)
    private val transposedView = FloatArray(16)
    // Each in-place multiply in update() reads its input from here, since Matrix leaves the result
    // undefined when it overlaps an input.
    private val multiplyInput = FloatArray(16)

    val normalMatrix = FloatArray(16)
    val eyePosition = FloatArray(4)
    val lightPosition = FloatArray(4)
    val shadowMatrix = FloatArray(16)

    var zoomX = 0.0f
    var zoomY = 1.0f

    var scale = 1.0f
        private set
    var aspect = 1.0f
        private set

    val zoom: Float
        get() = 9 * (70.0f - RenderState.getCamera().fov) / 50.0f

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

    var enabled = false

    init {
        Matrix.setLookAtM(lookMatrix, 0, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
            0.0f, 1.0f, 0.0f
        )
    }

    fun setZoom(zx: Float, zy: Float) {
        zoomX = zx
        zoomY = zy
    }

    fun updateModelView() {
        Matrix.setIdentityM(modelViewMatrix, 0)
        // multiplyMM stores lhs * rhs, so the result is projection * smoothedView * look * orbit.
        // Orbit is applied to vertices first.
        Matrix.multiplyMM(modelViewMatrix, 0, orbitMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, lookMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, smoothedViewMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(modelViewMatrix, 0, projectionMatrix, 0, modelViewMatrix.copyInto(multiplyInput), 0)
    }

    fun updateShadowMatrix() {
        Matrix.setIdentityM(shadowMatrix, 0)
        // Uses the same chain as modelViewMatrix but without the orbit step.
        Matrix.multiplyMM(shadowMatrix, 0, lookMatrix, 0, shadowMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(shadowMatrix, 0, smoothedViewMatrix, 0, shadowMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(shadowMatrix, 0, projectionMatrix, 0, shadowMatrix.copyInto(multiplyInput), 0)
    }

    fun updateLightPosition() {
        lightPosition[0] = 0.0f
        lightPosition[1] = 0.0f
        lightPosition[2] = -1.0f
        lightPosition[3] = 0.0f
        // With w = 0 only the rotation and scale parts apply and translation is ignored. The
        // transposed matrices must be filled by updateNormalMatrix first.
        Matrix.multiplyMV(lightPosition, 0, transposedView, 0, lightPosition.copyInto(multiplyInput), 0)
        Matrix.multiplyMV(lightPosition, 0, transposedLook, 0, lightPosition.copyInto(multiplyInput), 0)
        lightPosition[2] = -lightPosition[2]
        Matrix.multiplyMV(lightPosition, 0, transposedOrbit, 0, lightPosition.copyInto(multiplyInput), 0)
    }

    fun updateEyePosition() {
        eyePosition[0] = 0.0f
        eyePosition[1] = 0.0f
        eyePosition[2] = -1.0f
        eyePosition[3] = 0.0f
        // w = 0 here as well, so eyePosition holds a direction, not a translated point.
        Matrix.multiplyMV(eyePosition, 0, normalMatrix, 0, eyePosition.copyInto(multiplyInput), 0)
    }

    fun distanceToEye(array: FloatArray, offset: Int): Float {
        // Only x, y and z are compared; w is ignored.
        return sqrt(
            ((array[offset] - eyePosition[0]).toDouble().pow(2.0)
                .toFloat() + (array[offset + 1] - eyePosition[1]).toDouble().pow(2.0)
                .toFloat()) + (array[offset + 2] - eyePosition[2]).toDouble().pow(2.0).toFloat()
        )
    }

    fun distanceToLight(array: FloatArray, offset: Int): Float {
        return sqrt(
            ((array[offset] - lightPosition[0]).toDouble().pow(2.0)
                .toFloat() + (array[offset + 1] - lightPosition[1]).toDouble().pow(2.0)
                .toFloat()) + (array[offset + 2] - lightPosition[2]).toDouble().pow(2.0).toFloat()
        )
    }

    fun updateProjection() {
        Matrix.perspectiveM(projectionMatrix, 0, fov, aspect, 0.0f, 10.0f)
        // Only orientations 1 and 3 rotate by ±90° and rescale by aspect. Other values keep the
        // plain perspective.
        if (orientation == 1) {
            Matrix.rotateM(projectionMatrix, 0, 90.0f, 0.0f, 0.0f, 1.0f)
            Matrix.scaleM(projectionMatrix, 0, aspect, aspect, 1.0f)
        }
        if (orientation == 3) {
            Matrix.rotateM(projectionMatrix, 0, -90.0f, 0.0f, 0.0f, 1.0f)
            Matrix.scaleM(projectionMatrix, 0, aspect, aspect, 1.0f)
        }
    }

    fun updateNormalMatrix() {
        Matrix.setIdentityM(normalMatrix, 0)
        Matrix.transposeM(transposedOrbit, 0, orbitMatrix, 0)
        Matrix.transposeM(transposedLook, 0, lookMatrix, 0)
        Matrix.transposeM(transposedView, 0, viewMatrix, 0)
        // Builds (view * look * orbit) transposed from the three transposes.
        Matrix.multiplyMM(normalMatrix, 0, transposedView, 0, normalMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(normalMatrix, 0, transposedLook, 0, normalMatrix.copyInto(multiplyInput), 0)
        Matrix.multiplyMM(normalMatrix, 0, transposedOrbit, 0, normalMatrix.copyInto(multiplyInput), 0)
    }

    fun smoothView() {
        for (i in 0..15) {
            // Each frame moves 20% of the way toward viewMatrix; after 10 frames about 0.8^10 ≈
            // 11% of the old value remains. The matrix starts as all zeros.
            smoothedViewMatrix[i] *= 0.8f
            smoothedViewMatrix[i] += viewMatrix[i] * 0.2f
        }
    }

    fun resize(w: Int, h: Int) {
        minDimension = min(w, h)
        maxDimension = max(w, h)
        // h = 0 makes aspect infinite or NaN.
        aspect = w.toFloat() / h.toFloat()
        // Measured against 720 px: a 1080x1920 view gives scale 1.5.
        scale = minDimension / 720.0f
        updateProjection()
    }

    fun update() {
        smoothView()
        updateModelView()
        updateShadowMatrix()
        // The light step below uses the transposed matrices filled here, so this order must stay.
        updateNormalMatrix()
        updateEyePosition()
        updateLightPosition()
    }

    var minDimension = 0
        private set
    var maxDimension = 0
        private set
}
