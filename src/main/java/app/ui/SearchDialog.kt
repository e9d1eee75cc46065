/*
 * Builds a sliding search panel whose text field reruns the search after every edit and swaps in a
 * new list adapter with the results. An empty query shows a fixed list built from the first 50
 * featured star ids. Any other query scans, in this order: catalog numbers (digit-only queries
 * only), solar system names, star names in the locale's script, and constellation names along with
 * their Bayer-named stars. matchedIds keeps a star from appearing twice across these passes. Any
 * pass ends the whole search once 50 items are reached, appending a footer item.
 */
package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.engine.ConstellationCatalog
import app.engine.StarChartUtils.buildStarDescription
import app.engine.StarChartUtils.cartesianToEquatorial
import app.engine.RenderState.chineseStarNames
import app.engine.StarChartUtils.formatHipDescription
import app.engine.StarChartUtils.getStarCoords
import app.engine.RenderState.catalogNumbers
import app.engine.StarChartUtils.isChineseLocale
import app.engine.StarChartUtils.resolveStarName
import app.engine.RenderState.ephemerisModel as solarSystem
import app.engine.RenderState.bayerNames
import app.engine.RenderState.latinStarNames
import com.beldadex.staratlas.MainActivity
import com.beldadex.staratlas.R
import com.beldadex.staratlas.databinding.SearchBinding
import com.beldadex.staratlas.views.SearchListAdapter

/**
 * Search panel for finding stars, solar system bodies and constellations by name or number.
 */
class SearchDialog(private val activity: MainActivity) : SlidingPanel(activity, -1), View.OnClickListener {
  override val binding = SearchBinding.inflate(LayoutInflater.from(activity))

  private val numericRegex    = Regex("\\d+")
  /**
   * Star ids already added during the current search. It is replaced with a fresh set at the start
   * of each non-empty search, so the catalog, name and Bayer passes skip stars that an earlier
   * pass added.
   */
  private var matchedIds      = mutableSetOf<Int>()
  /**
   * Built once at construction, so buildItem runs for the first 50 featured ids before the panel
   * is ever shown. An empty query returns this same list.
   */
  private val defaultResults: List<SearchItem> = List(50) { buildItem(ConstellationCatalog.featuredStarIds[it]) }

  init {
    attachView()
    binding.starNameInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      // Every edit, including clearing the field, triggers a full search and a new adapter.
      override fun afterTextChanged(s: Editable?)                                  = updateResults(s.toString())
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
    binding.resultsList.layoutManager = LinearLayoutManager(activity)
    binding.resultsList.adapter = SearchListAdapter(defaultResults, activity)
    activity.findViewById<View>(R.id.closeSearch)!!.setOnClickListener(this)
  }

  /**
   * Only acts while open. The keyboard is hidden and focus dropped before the slide-out, so the
   * input no longer holds focus once the panel is away.
   */
  override fun hide() {
    if (isOpen) {
      hideKeyboard()
      binding.starNameInput.clearFocus()
      isOpen = false
      animateSlide(false)
    }
  }

  /** The footer item: id -1 marks it for SearchListAdapter. */
  fun createFooter() = SearchItem(-1, 0, "", "", "", 0f, 0f, 0f)

  private fun updateResults(query: String) {
    // A new adapter is built per query rather than updating the existing one.
    binding.resultsList.adapter = SearchListAdapter(search(query), activity)
  }

  /** Builds the result list for [query]; a footer item is appended when 50 results are reached or nothing matches. */
  fun search(query: String): List<SearchItem> {
    if (query == "") return defaultResults
    val results = mutableListOf<SearchItem>()
    matchedIds = mutableSetOf()
    var count = 0
    // Only all-digit queries search catalog numbers, by substring. For example "12" matches a
    // stored 3120.
    if (numericRegex.matches(query)) {
      var j = 0
      // Entries come in triples; the first entry of each triple is the star id.
      while (j < 46197) {
        // j - j % 3 rounds j down to the start of its triple, so a match in any slot yields that
        // triple's first entry as the id. For example j = 7 gives 6. Zero entries never match.
        if (catalogNumbers!![j] != 0 && catalogNumbers!![j].toString().indexOf(query) >= 0 && !matchedIds.contains(catalogNumbers!![j - j % 3])) {
          matchedIds.add(catalogNumbers!![j - j % 3]); results.add(buildItem(catalogNumbers!![j - j % 3])); count++; if (count >= 50) { results.add(createFooter()); return results }
        }
        j++
      }
    }
    // Solar names match ignoring case. Index j picks both the description and the position at
    // bodyPositions[j*3..j*3+2]. Solar items use type 0 and aren't recorded in matchedIds.
    for (j in activity.resources.getStringArray(R.array.solar_names).indices) if (activity.resources.getStringArray(R.array.solar_names)[j].indexOf(query, ignoreCase = true) >= 0) {
      results.add(SearchItem(j, 0, activity.resources.getStringArray(R.array.solar_names)[j], activity.resources.getStringArray(R.array.solar_descriptions)[j], "", solarSystem.bodyPositions[j * 3], solarSystem.bodyPositions[j * 3 + 1], solarSystem.bodyPositions[j * 3 + 2])); count++; if (count >= 50) { results.add(createFooter()); return results }
    }
    // The Chinese locale matches Chinese names case-sensitively, while other locales match Latin
    // names ignoring case. Both arrays alternate id and name, so pair j sits at j*2 and j*2+1.
    if (isChineseLocale()) {
      for (j in 0 until chineseStarNames!!.size / 2) if (chineseStarNames!![j * 2 + 1].indexOf(query) >= 0 && !matchedIds.contains(chineseStarNames!![j * 2].toInt())) {
        matchedIds.add(chineseStarNames!![j * 2].toInt()); results.add(buildItem(chineseStarNames!![j * 2].toInt(), chineseStarNames!![j * 2 + 1])); count++; if (count >= 50) { results.add(createFooter()); return results }
      }
    } else {
      for (j in 0 until latinStarNames!!.size / 2) if (latinStarNames!![j * 2 + 1].indexOf(query, ignoreCase = true) >= 0 && !matchedIds.contains(latinStarNames!![j * 2].toInt())) {
        matchedIds.add(latinStarNames!![j * 2].toInt()); results.add(buildItem(latinStarNames!![j * 2].toInt(), latinStarNames!![j * 2 + 1])); count++; if (count >= 50) { results.add(createFooter()); return results }
      }
    }
    // Each matching constellation is added as type 1. Then every bayerNames triple (id,
    // designation, abbreviation) whose third field equals that constellation's abbreviation is
    // added as a star.
    for (j in 0 until 88) if (activity.resources.getStringArray(R.array.constellation_names)[j].indexOf(query, ignoreCase = true) >= 0) {
      val item = SearchItem(j, 1, activity.resources.getStringArray(R.array.constellation_names)[j], if (isChineseLocale()) ConstellationCatalog.latinNames[j] else "", "", ConstellationCatalog.positions[j * 3], ConstellationCatalog.positions[j * 3 + 1], ConstellationCatalog.positions[j * 3 + 2])
      results.add(item); count++; if (count >= 50) { results.add(createFooter()); return results }
      for (i in 0 until bayerNames!!.size / 3) if (ConstellationCatalog.abbreviations[j] == bayerNames!![i * 3 + 2]) if (!matchedIds.contains(bayerNames!![i * 3].toInt())) {
        // The word order depends on locale: Chinese puts the constellation name before the
        // resolved designation, and other locales put the designation before the genitive.
        matchedIds.add(bayerNames!![i * 3].toInt()); results.add(buildItem(bayerNames!![i * 3].toInt(), description = if (isChineseLocale()) "${activity.resources.getStringArray(R.array.constellation_names)[j]} ${resolveStarName(bayerNames!![i * 3 + 1])}" else "${resolveStarName(bayerNames!![i * 3 + 1])} ${ConstellationCatalog.genitiveNames[j]}")); count++; if (count >= 50) { results.add(createFooter()); return results }
      }
    }
    // A footer is added when nothing matched, so the list is never empty. Between 1 and 49 matches
    // get no footer.
    if (results.size == 0) results.add(createFooter())
    return results
  }

  /**
   * getStarCoords supplies x, y, z in slots 0 to 2 and a type in slot 3; a null result throws at
   * the !!. The description's first character picks formatHipDescription's flag. The equatorial
   * array is read as hours, minutes, seconds, then degrees, arcminutes, arcseconds.
   */
  fun buildItem(id: Int, name: String? = null, description: String? = null) = run {
    val desc = buildStarDescription(id, name, description)
    val coords = getStarCoords(id)!!
    val equatorial = cartesianToEquatorial(coords)
    // The star type coords[3] is shifted by 2 so it never collides with the solar type 0 or the
    // constellation type 1.
    SearchItem(id, coords[3].toInt() + 2, desc, formatHipDescription(id, desc[0] == 'H'), "${activity.resources.getString(R.string.rightAscension)} ${equatorial[0]}h ${equatorial[1]}m ${equatorial[2]}s   ${activity.resources.getString(R.string.declination)} ${equatorial[3]}° ${equatorial[4]}' ${equatorial[5]}\"", coords[0], coords[1], coords[2])
  }

  /**
   * Only the close button is registered with this listener.
   */
  override fun onClick(v: View?)                                     = if (v != null && v.id == R.id.closeSearch) hide() else Unit

  fun hideKeyboard() {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
  }
}
