/*
 * Lets the user pick a city from a list that narrows as they type. Each edit to the name field
 * filters getCities() again and swaps in a new CityListAdapter. The panel slides in from the
 * right, and its back icon slides it away.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.engine.City
import app.engine.ViewIds
import app.engine.getCities
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.databinding.CitySelectBinding
import com.beldadex.staratlas.views.CityListAdapter

class CitySelectPanel(private val activity: MainActivity) : SlidingPanel(activity, 1),
    View.OnClickListener {

    override val binding = CitySelectBinding.inflate(LayoutInflater.from(activity))

    init {
        attachView()

        binding.cityNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onCityTextChanged(s.toString())
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = CityListAdapter(getCities(), activity)

        // The icon is found through the activity, which works only because attachView above has
        // already added this panel's views; !! throws if the icon is absent.
        activity.findViewById<View>(ViewIds.citySelectBackIcon)!!.setOnClickListener(this)
    }

    fun onCityTextChanged(s: String) {
        filterCities(s)
    }

    fun filterCities(s: String) {
        // The match is a case-sensitive substring test; an empty query matches every city, since
        // indexOf of an empty string is 0.
        val filtered = getCities().filter { it.name.indexOf(s) >= 0 }
        showCities(filtered)
    }

    fun showCities(list: List<City>) {
        binding.recyclerView.adapter = CityListAdapter(list, activity)
    }

    override fun onClick(view: View?) {
        if (view?.id == ViewIds.citySelectBackIcon) {
            hide()
        }
    }
}
