/*
 * Shows one picker over 24 timezone labels, seeded from appSettings.customTimezoneIndex. Picker
 * changes only update timezoneIndex. Confirm closes the dialog and hands that index to the
 * callback, and cancel closes it without calling the callback. Nothing is written to settings
 * here.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import app.engine.RenderState
import app.engine.StarChartUtils
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.TimezonesDialogBinding

class TimezoneDialog(context: Context, callback: (Int) -> Unit) : ImmersiveDialog(
    context
) {
    private val binding =  TimezonesDialogBinding.inflate(LayoutInflater.from(context))
    private val onConfirm: (Int) -> Unit
    /**
     * Starts at the stored index, so confirming without scrolling passes back the current value
     * unchanged.
     */
    private var timezoneIndex = RenderState.appSettings.customTimezoneIndex
    private val valueListener =  NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        timezoneIndex = newVal
    }

    init {
        onConfirm = callback
    }

    private fun confirm(){
        hide()
        dismiss()
        // Passes the picker index (0 to 23) into R.array.timezones.
        onConfirm(timezoneIndex)
    }

    override fun cancel(){
        hide()
        dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.firstPicker.setMinValue(0)
        binding.firstPicker.setMaxValue(23)
        binding.firstPicker.value = RenderState.appSettings.customTimezoneIndex

            // The picker range 0..23 means R.array.timezones must hold at least 24 labels, one per
            // index.
            binding.firstPicker.setDisplayedValues(
                context.resources.getStringArray(
                    R.array.timezones
                )
            )

        binding.firstPicker.setOnValueChangedListener(valueListener)
        // setTextSize on NumberPicker is only available from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val picker = binding.firstPicker
            picker.setTextSize(StarChartUtils.spToPx(context, 18f).toFloat())
        }
        binding.secondText.setOnClickListener(View.OnClickListener{ confirm() })
        binding.firstText.setOnClickListener(View.OnClickListener{cancel()  })
    }
}
