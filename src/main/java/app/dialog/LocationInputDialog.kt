/*
 * Lets the user type in a latitude and longitude with six number pickers (hemisphere, degrees and
 * minutes for each axis) and keeps every edit in a private copy of the stored location parts.
 * onCreate configures each picker through setupPicker, which seeds it from the settings slot
 * chosen by pickerIndex and attaches one shared listener that writes changes back into the copy at
 * that same slot. Confirming turns the copy into signed arc-minute values, stores them in
 * RenderState.appSettings as a manual custom location, saves them and then runs the optional
 * callback. Cancelling only closes the dialog, so settings stay untouched.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import app.engine.RenderState
import app.engine.StarChartUtils
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.LocationInputDialogBinding

class LocationInputDialog(context: Context, callback: (() -> Unit)?) :
    ImmersiveDialog(
        context
    ) {
    private val binding: LocationInputDialogBinding = LocationInputDialogBinding.inflate(
        LayoutInflater.from(context)
    )
    /**
     * A copy, so scrolling the pickers changes nothing in the settings until confirm runs; cancel
     * simply drops it. Slots follow the pickerIndex order: latitude type, degree, minute, then
     * longitude type, degree, minute.
     */
    private var coords: IntArray = RenderState.appSettings.locationParts.clone()

    private val onConfirm: (() -> Unit)?
    private val valueListener= NumberPicker.OnValueChangeListener({
        picker,
        oldVal,
        newVal ->
            Log.d("[np]", pickerIndex(picker).toString() + "-" + oldVal + "-" + newVal)
            coords[pickerIndex(picker)] = newVal
        })

    init {
        onConfirm = callback
    }

    private fun confirm() {
        hide()
        dismiss()
        // Hemisphere pickers hold 0 (N/E) or 1 (S/W); the result is in arc minutes
        val latitude = (1 - coords[0] * 2) * (coords[1] * 60 + coords[2])
        // Example: coords [1, 30, 15, 0, 120, 5] give latitude (1 - 2) * (1800 + 15) = -1815 and
        // longitude 1 * (7200 + 5) = 7205.
        val longitude = (1 - coords[3] * 2) * (coords[4] * 60 + coords[5])
        // Manual first, so the location listeners below see it.
        RenderState.appSettings.updateManualLocation(true)
        RenderState.appSettings.updateCityName(context.resources.getString(R.string.customLocation))
        RenderState.appSettings.setLocationRaw(latitude, longitude)
        RenderState.appSettings.updateRotation()
        RenderState.appSettings.saveLocation(context)
        // The callback runs only after the location has been stored and saved, so it sees the new
        // values.
        if (onConfirm != null) onConfirm.invoke()
    }

    override fun cancel() {
        hide()
        dismiss()
    }

    /**
     * Range is 0..max, and the label array built below always has max + 1 entries so that each
     * value has exactly one label. For example, max 89 gives the labels "0°" to "89°".
     */
    fun setupPicker(numberPicker: NumberPicker, max: Int) {
        numberPicker.setMinValue(0)
        numberPicker.setMaxValue(max)
        // The start value comes from the same slot the listener writes, so pickerIndex must match
        // the locationParts layout.
        numberPicker.setValue(RenderState.appSettings.locationParts[pickerIndex(numberPicker)])

        // Hemisphere pickers get two labels, index 0 for N or E and 1 for S or W, in Chinese when
        // the locale is Chinese. Degree pickers get a degree sign, and any other picker (the
        // minute pickers) gets an apostrophe.
        var displayedValues = if (numberPicker === binding.numberLatitudeType) {
            val chinese = StarChartUtils.isChineseLocale()
            val n = if(chinese)"北纬" else "N"
            val s = if(chinese)"南纬" else "S"
            arrayOf(n, s)
        } else if (numberPicker === binding.numberLongitudeType) {
            val chinese = StarChartUtils.isChineseLocale()
            val e = if(chinese)"东经" else "E"
            val w = if(chinese)"西经" else "W"
            arrayOf(e, w)
        } else if (numberPicker === binding.numberLatitudeDegree || numberPicker === binding.numberLongitudeDegree) {
            Array<String>(max + 1) { "$it°" }
        }
        else {
            Array<String>(max + 1) { "$it'" }
        }

        numberPicker.setDisplayedValues(displayedValues)
        numberPicker.setOnValueChangedListener(valueListener)
        // NumberPicker.setTextSize exists only from API 29 (Q), so older devices keep the default
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            numberPicker.setTextSize(StarChartUtils.spToPx(context, 18f).toFloat())
        }
    }

    /**
     * Matches by identity against the six bound pickers. Any other view falls back to 0, the
     * latitude hemisphere slot.
     */
    fun  pickerIndex(numberPicker: View):Int{
        val isLatitudeType = numberPicker === binding.numberLatitudeType
        return when {
            isLatitudeType ->
                0
            numberPicker === binding.numberLatitudeDegree ->
                1
            numberPicker === binding.numberLatitudeMinute ->
                2
            numberPicker === binding.numberLongitudeType ->
                3
            numberPicker === binding.numberLongitudeDegree ->
                4
            numberPicker === binding.numberLongitudeMinute ->
                5
            else -> {
                0
            }
        }
    }

    /**
     * The maxima cap input at 89°59' latitude (5399 arc minutes) and 179°59' longitude (10799).
     * secondText confirms and firstText cancels.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupPicker(binding.numberLatitudeType, 1)
        setupPicker(binding.numberLatitudeDegree, 89)
        setupPicker(binding.numberLatitudeMinute, 59)

        setupPicker(binding.numberLongitudeType, 1)
        setupPicker(binding.numberLongitudeDegree, 179)
        setupPicker(binding.numberLongitudeMinute, 59)

        binding.secondText.setOnClickListener(View.OnClickListener({
            confirm()
        }))

        binding.firstText.setOnClickListener(View.OnClickListener {
            cancel()
        })
    }
}
