/*
 * Shows a calibration prompt with an animated icon and a live readout of the orientation sensor's
 * accuracy. While the dialog is showing, its updater is the sensor's one accuracyCallback, so each
 * accuracy change rewrites the text and its color. show refreshes once and then registers the
 * updater. dismiss swaps in an empty lambda so the sensor stops touching this dialog's views.
 */
package app.dialog

import android.content.Context
import android.hardware.SensorManager
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import app.engine.ColorIds
import app.engine.DrawableIds
import app.engine.RenderState
import app.engine.StringIds
import com.beldadex.staratlas.databinding.CompassCalibrateDialogBinding

class CompassCalibrateDialog(context: Context) : ImmersiveDialog(context) {
    private val binding = CompassCalibrateDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Maps the current accuracy to a message and a matching color. Any value other than LOW,
     * MEDIUM or HIGH, such as unreliable, falls to the None string and color.
     */
    private inner class CalibrationTextUpdater(private val context: Context) : () -> Unit {
        override operator fun invoke() {
            binding.secondText.text = context.resources.getString(
                when (RenderState.orientationSensor.accuracy) {
                    SensorManager.SENSOR_STATUS_ACCURACY_LOW -> StringIds.calibrateLow
                    SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> StringIds.calibrateMedium
                    SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> StringIds.calibrateHigh
                    else -> StringIds.calibrateNone
                }
            )
            binding.secondText.setTextColor(
                AppCompatResources.getColorStateList(
                    context, when (RenderState.orientationSensor.accuracy) {
                        SensorManager.SENSOR_STATUS_ACCURACY_LOW -> ColorIds.calibrateLowColor
                        SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> ColorIds.calibrateMediumColor
                        SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> ColorIds.calibrateHighColor
                        else -> ColorIds.calibrateNoneColor
                    }
                )
            )
        }
    }

    private val textUpdater: () -> Unit = CalibrationTextUpdater(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.iconView.setBackgroundResource(DrawableIds.calibrateAnimation)
        val animDrawable = binding.iconView.background
        // The background only animates if the drawable is Animatable; otherwise it stays still.
        if (animDrawable is Animatable) {
            animDrawable.start()
        }
    }

    override fun show() {
        super.show()
        textUpdater.invoke()
        // Registered after the direct call so the text is already correct before the first
        // accuracy change arrives.
        RenderState.orientationSensor.accuracyCallback = textUpdater
    }

    override fun dismiss() {
        super.dismiss()
        RenderState.orientationSensor.accuracyCallback = {}
    }
}
