/*
 * Asks the user to confirm a chosen city and, on confirmation, writes its coordinates into the
 * shared app settings. onCreate wires the two buttons and fills in the message. confirm converts
 * and stores the location, then notifies the activity through locationReadyAction.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import app.engine.RenderState
import app.engine.StarChartUtils
import app.engine.StringIds
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.CityConfirmDialogBinding

class CityConfirmDialog(
    val activity: MainActivity,
    private val cityLabel: String,
    private val latitudeStr: String,
    private val longitudeStr: String
) : ImmersiveDialog(activity) {
    private val binding = CityConfirmDialogBinding.inflate(LayoutInflater.from(activity))

    fun decline() {
        hide()
        dismiss()
    }

    fun confirm() {
        hide()
        dismiss()
        // Converts to whole arc minutes: 39 degrees and 54 minutes gives 39 * 60 + 54 = 2394.
        val lat = StarChartUtils.parseDegrees(latitudeStr) * 60 + StarChartUtils.parseMinutes(latitudeStr)
        val lon = StarChartUtils.parseDegrees(longitudeStr) * 60 + StarChartUtils.parseMinutes(longitudeStr)
        RenderState.getAppSettings().setLocationRaw(lat, lon)
        RenderState.getAppSettings().updateRotation()
        RenderState.getAppSettings().updateManualLocation(true)
        RenderState.getAppSettings().updateCityName(cityLabel)
        // Saving comes after every settings update above, and the activity callback runs last,
        // once the new location is in place.
        RenderState.getAppSettings().saveLocation(activity)
        activity.locationReadyAction.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.secondText.setOnClickListener {
            confirm()
        }
        binding.firstText.setOnClickListener {
            decline()
        }
        val template = activity.getString(StringIds.cityConfirm)
        val displayText = String.format(
            template,
            cityLabel,
            StarChartUtils.formatDegreeMinute(latitudeStr),
            StarChartUtils.formatDegreeMinute(longitudeStr)
        )
        binding.thirdText.text = displayText
    }
}
