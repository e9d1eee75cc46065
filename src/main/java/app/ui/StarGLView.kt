/*
 * Turns touch input on an OpenGL ES 2.0 surface into camera changes stored in the shared
 * RenderState. One-finger moves rotate the camera's view matrix and turn off sensor following.
 * Two-finger moves scale the field of view by the change in finger spacing. An UP that arrives at
 * most two events after the last DOWN selects at the touch point and refreshes the activity's
 * views. The renderer is created once in init and draws the same RenderState, so changes made here
 * show on its next frame.
 */
package app.ui

import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.view.MotionEvent
import android.view.Surface
import app.engine.RenderState
import com.beldadex.staratlas.MainActivity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class StarGLView(val activity: MainActivity) : GLSurfaceView(activity) {
    val renderer: StarRenderer

    /**
     * Finger spacing from the last two-pointer move. A value of 0 means no pinch is in progress,
     * so the first pinch move only records a baseline.
     */
    var previousPinchDistance = 0f
    /**
     * Scratch matrix that is reset to identity before each drag rotation.
     */
    var rotationMatrix = FloatArray(16)
    /**
     * Last drag position. A lastTouchX of 0 means no drag has started, so the first move only
     * records a start point.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f
    var eventsSinceDown = 0

    init {
        setEGLContextClientVersion(2)
        setEGLConfigChooser(GlConfigChooser())
        renderer = StarRenderer(activity)
        setRenderer(renderer)
    }

    fun updateFieldOfView(scale: Float) {
        // Dividing by the scale widens the view when fingers close and narrows it when they
        // spread. For example, fov 60 with scale 1.5 gives 40, while scale 0.5 gives 120, which is
        // clamped to 70.
        val fovDeg = min(max(RenderState.camera.fov / scale, 20f), 70f)
        RenderState.camera.fov = fovDeg
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true
        activity.mainView.onTouched()

        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            if (lastTouchX == 0f) {
                lastTouchX = event.getX()
                lastTouchY = event.getY()
                RenderState.camera.dragging = true
            } else {
                var dx = event.getX() - lastTouchX
                var dy = event.getY() - lastTouchY
                var distance = sqrt(dx.pow(2) + dy.pow(2))
                // Moves of 3 pixels or less keep the old start point, so small jitters add up
                // until they pass the threshold.
                if (distance > 3f) {
                    RenderState.appSettings.followSensor = false
                    Matrix.setIdentityM(rotationMatrix, 0)
                    // Rotation axis depends on the screen orientation mode
                    val axisX = when (RenderState.camera.orientation) {
                        Surface.ROTATION_0 -> -dy
                        Surface.ROTATION_90 -> -dx
                        else -> dx
                    }
                    val axisY = when (RenderState.camera.orientation) {
                        Surface.ROTATION_0 -> -dx
                        Surface.ROTATION_90 -> dy
                        else -> -dy
                    }
                    // The angle grows with both drag length and current fov, so zoomed-in drags
                    // turn the sky less. For example, 100 px at fov 50 gives 0.0008*100*50 = 4
                    // degrees.
                    Matrix.rotateM(
                        rotationMatrix, 0,
                        0.0008f * distance * RenderState.camera.fov,
                        axisX, axisY, 0f
                    )
                    // The new rotation is left-multiplied onto the view matrix. The copy is needed
                    // because multiplyMM must not write into one of its own inputs.
                    Matrix.multiplyMM(
                        RenderState.camera.viewMatrix, 0,
                        rotationMatrix, 0,
                        RenderState.camera.viewMatrix.copyOf(), 0
                    )
                    lastTouchX = event.getX()
                    lastTouchY = event.getY()
                }
            }
        } else {
            // Any non-single-finger event ends the drag, including two-finger moves, so returning
            // to one finger starts a fresh drag.
            RenderState.camera.dragging = false
            lastTouchX = 0f
            lastTouchY = 0f
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
            val dx = (event.getX(0) - event.getX(1)).toDouble()
            val dy = (event.getY(0) - event.getY(1)).toDouble()
            val distance = sqrt(dx.pow(2).toFloat() + dy.pow(2).toFloat())
            // For example, fingers moving from 200 to 300 px apart give scale 1.5, which narrows
            // the fov.
            if (previousPinchDistance != 0f) updateFieldOfView(distance / previousPinchDistance)
            previousPinchDistance = distance
        } else {
            previousPinchDistance = 0f
        }

        // eventsSinceDown counts events since the last DOWN, so up to two moves between down and up still
        // count as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && eventsSinceDown <= 2) {
            // The selection is made first, so the detail and main views refresh with the newly
            // selected object.
            RenderState.selection.selectAt(event.getX(), event.getY())
            activity.detailView.refresh()
            activity.detailView.show()
            activity.mainView.refresh()
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            eventsSinceDown = 0
        } else {
            eventsSinceDown++
        }
        return true
    }
}
