/*
 * Turns device sensors into the camera's view orientation and text "up" direction, and manages a
 * compass calibration dialog. init must run before start, registerListeners or
 * unregisterListeners, because those dereference the sensor manager it creates. Rotation-vector
 * events write the view matrix, and gravity events set the camera's gravity. Magnetic-field
 * accuracy changes drive the dialog: low or unreliable accuracy shows it once start has been
 * called, and high accuracy held for over two seconds closes it.
 */
package app.engine

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix
import android.util.Log
import android.view.Surface
import app.dialog.CompassCalibrateDialog
import kotlin.math.sqrt

class OrientationSensor : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var gravitySensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    private var compassDialog: CompassCalibrateDialog? = null
    /**
     * Time in milliseconds when the magnetic sensor last reported high accuracy, or 0 while its
     * accuracy is lower; onSensorChanged reads it.
     */
    private var highAccuracySince: Long = 0
    private var started = false
    var sensorAvailable = true
        private set
    /**
     * Starts as high, so no dialog shows until the magnetic sensor reports something lower.
     */
    var accuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH
        private set

    /**
     * Runs after every magnetic-field accuracy change, once the new value is stored.
     */
    var accuracyCallback: () -> Unit = {}

    fun start() {
        started = true
        showDialogIfNeeded()
    }

    fun init(context: Context) {
        started = false
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Falls back to the geomagnetic rotation vector when the device has no standard rotation
        // vector sensor.
        rotationSensor =
            sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                ?: sensorManager?.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)

        if (rotationSensor == null) {
            sensorAvailable = false
            Matrix.setIdentityM(RenderState.getCamera().viewMatrix, 0)
        }
        gravitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
        magneticSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        registerListeners()
        compassDialog = CompassCalibrateDialog(context)
    }

    fun registerListeners() {
        // Rotation updates use the faster game rate because they move the view; gravity and
        // magnetic field use the UI rate.
        sensorManager!!.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        sensorManager!!.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager!!.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI)
    }

    /**
     * The dialog is shown only after start and only while the view follows the sensor;
     * onAccuracyChanged calls this again on each accuracy change.
     */
    private fun showDialogIfNeeded() {
        if (started && RenderState.appSettings.followSensor) {
            when (accuracy) {
                SensorManager.SENSOR_STATUS_UNRELIABLE,
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                    compassDialog?.show()
                }

                else -> {
                }
            }
        }
    }

    fun unregisterListeners() {
        sensorManager!!.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Only the magnetic field sensor's accuracy is tracked; accuracy reports from other
        // sensors are ignored.
        if (sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy
            Log.d("[accuracy]", accuracy.toString())

            showDialogIfNeeded()
            highAccuracySince =
                if (this.accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) System.currentTimeMillis() else 0

            accuracyCallback()
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Close the calibration dialog once the compass has stayed accurate for two seconds
        if (highAccuracySince != 0L && System.currentTimeMillis() - highAccuracySince > 2000) {
            compassDialog?.hide()
            compassDialog?.dismiss()
        }

        if ((event.sensor.type == Sensor.TYPE_ROTATION_VECTOR ||
                    event.sensor.type == Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR)) {
            // Sensor orientation is written only while no drag is in progress, and only when
            // the view follows the sensor or the view matrix still has a zero first entry.
            if ((RenderState.appSettings.followSensor || RenderState.getCamera().viewMatrix[0] == 0f) &&
                !RenderState.getCamera().dragging
            ) {
                SensorManager.getRotationMatrixFromVector(RenderState.getCamera().viewMatrix, event.values)
            }
        }

        if (event.sensor.type == Sensor.TYPE_GRAVITY) {
            // A missing textDirectionGravity flag gives null, which is not false, so gravity is
            // used in that case.
            if (RenderState.appSettings.displayFlags["textDirectionGravity"] == false) {
                RenderState.getCamera().setGravity(0f, 1f)
            } else {
                val nx = event.values[0]
                val ny = event.values[1]
                // Length of gravity projected onto the screen plane, in m/s². For example, values
                // 0 and 9.8 give 9.8 and, at ROTATION_0, the direction (0, 1).
                val length = sqrt(nx * nx + ny * ny)

                // Below 2 the device lies nearly flat, so the in-plane direction is unstable and
                // the default up (0, 1) is used.
                if (length < 2f) {
                    RenderState.getCamera().setGravity(0f, 1f)
                } else {
                    when (RenderState.getCamera().orientation) {
                        Surface.ROTATION_0 -> RenderState.getCamera().setGravity(event.values[0] / length, event.values[1] / length)
                        // The axes are swapped for a quarter turn: values (9.8, 0) at ROTATION_90
                        // give (0, 1). Every other rotation uses the mirrored swap.
                        Surface.ROTATION_90 -> RenderState.getCamera().setGravity(-event.values[1] / length, event.values[0] / length)
                        else -> RenderState.getCamera().setGravity(event.values[1] / length, -event.values[0] / length)
                    }
                }
            }
        }
    }
}
