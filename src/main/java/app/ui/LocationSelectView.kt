package app.ui

import android.view.LayoutInflater
import android.view.View
import app.dialog.LocationInputDialog
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.LocationSelectBinding

/**
 * Shown when no location could be had: retry the request, enter a location, or pick a city.
 */
class LocationSelectView(private val activity: MainActivity) : BasePanel(activity), View.OnClickListener {

    override val binding = LocationSelectBinding.inflate(LayoutInflater.from(activity))

    init {
        attachView()
        binding.root.visibility = View.INVISIBLE
        binding.secondText.setText(R.string.locationFailed)
        binding.topButton.setOnClickListener(this)
        binding.thirdButton.setOnClickListener(this)
        binding.fourthButton.setOnClickListener(this)
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
    }

    fun hide() {
        binding.root.visibility = View.INVISIBLE
    }

    override fun onClick(view: View?) {
        when (view) {
            // Asks for the permission (request code 100) when it is missing.
            binding.topButton -> activity.location.requestLocation(true, activity.locationReadyAction, activity.locationFailedAction)
            binding.thirdButton -> LocationInputDialog(activity, activity.locationReadyAction).show()
            binding.fourthButton -> activity.cityView.show()
        }
    }
}
