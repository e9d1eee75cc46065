package app.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.engine.RenderState
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.MainBinding

/**
 * The buttons over the sky: settings, search, time panel, back to sensor tracking and screenshot.
 * The secondary button carries the selected object's name and opens its detail panel.
 */
class MainOverlay(private val activity: MainActivity) : BasePanel(activity), View.OnClickListener {

    override val binding = MainBinding.inflate(LayoutInflater.from(activity))

    private val buttons = arrayOf(binding.actionButton, binding.firstIconButton, binding.secondIconButton,
        binding.thirdIconButton, binding.fourthIconButton)
    private val handler = Handler(Looper.getMainLooper())
    private val autoHide = Runnable { for (button in buttons) button.visibility = View.INVISIBLE }

    init {
        attachView()
        // Hidden until the location is ready; locationReadyAction shows it.
        binding.root.visibility = View.INVISIBLE
        binding.secondaryButton.visibility = View.GONE
        for (button in buttons) button.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        onTouched()
    }

    /** Shows the selected object's title, as the detail panel built it, or hides it when nothing is selected. */
    fun refresh() {
        binding.secondaryButton.text = activity.detailView.title
        binding.secondaryButton.visibility = if (RenderState.selection.type < 0) View.GONE else View.VISIBLE
    }

    /** Shows the buttons; with autoHideButtons on they hide again 3 s after the last touch. */
    fun onTouched() {
        handler.removeCallbacks(autoHide)
        for (button in buttons) button.visibility = View.VISIBLE
        if (RenderState.appSettings.displayFlags["autoHideButtons"] == true) handler.postDelayed(autoHide, 3000L)
    }

    override fun onClick(view: View?) {
        onTouched()
        when (view) {
            binding.firstIconButton -> activity.settingsView.show()
            binding.secondIconButton -> activity.searchView.show()
            binding.thirdIconButton ->
                if (activity.timeView.binding.root.visibility == View.VISIBLE) activity.timeView.hide() else activity.timeView.show()
            binding.actionButton -> {
                // Back to sensor tracking: the sensor writes the view matrix again.
                RenderState.appSettings.followSensor = true
                RenderState.camera.dragging = false
            }
            // The renderer saves and shares the next frame, then clears the flag.
            binding.fourthIconButton -> activity.screenshotRequested = true
            binding.secondaryButton -> activity.detailView.show()
        }
    }
}
