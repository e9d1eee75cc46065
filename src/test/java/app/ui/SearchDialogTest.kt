/*
 * Drives the search panel of a started MainActivity. search() is called directly for numbers, a
 * constellation and a Chinese name. Then the query box is set, and the list's last row is created
 * and bound by hand to read the footer text.
 */
package app.ui

import app.engine.ConstellationCatalog
import com.beldadex.staratlas.Jobs
import com.beldadex.staratlas.R
import com.beldadex.staratlas.views.SearchListAdapter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search by catalogue number, constellation and Chinese name; the featured list, the 50-result cap and the footer. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @Test
    fun findsStarsByNumberNameAndConstellation() {
        val search = Jobs.start(true).get().searchView
        // any of HIP, HD or HR number leads to the star (Sirius: HIP 32349, HD 48915, HR 2491)
        assertEquals(32349, search.search("32349")[0].id)
        assertTrue(search.search("48915").any { it.id == 32349 })
        assertTrue(search.search("2491").any { it.id == 32349 })

        // the constellation first, then its stars with designation and genitive
        val orion = search.search("Orion")
        // Type 1 with id 59 is the constellation row. Every row after it has type 2 or more and a
        // genitive ending.
        assertEquals(1, orion[0].type)
        assertEquals(59, orion[0].id)
        assertTrue(orion.drop(1).all { it.type >= 2 && it.name.endsWith(" Orionis") })
        assertTrue(orion.any { it.id == 27989 && it.name == "Betelgeuse, α Orionis" })
        // No more than 50 rows, the cap checked in the next test.
        assertTrue(orion.size in 20..50)

        // in Chinese, by the Chinese name
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            assertEquals(32349, search.search("天狼")[0].id)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun emptyQueryListsFeaturedStarsAndTheFooterMarksCapAndNoMatch() {
        val activity = Jobs.start(true).get()
        val search = activity.searchView
        // An empty query gives the featured stars in their listed order, cut to 50.
        assertEquals(ConstellationCatalog.featuredStarIds.take(50), search.search("").map { it.id })

        val list = search.binding.resultsList
        fun footer(query: String): String {
            search.binding.starNameInput.setText(query)
            val adapter = list.adapter!!
            val last = adapter.itemCount - 1
            // The footer row is created and bound here because no layout pass builds the rows.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(last))
            adapter.bindViewHolder(holder, last)
            return (holder as SearchListAdapter.FooterViewHolder).footerView.text.toString()
        }
        assertEquals(activity.getString(R.string.searchResultsFooter), footer("1"))
        // 50 results plus the footer make 51 rows. With no match, the footer is the only row.
        assertEquals(51, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.searchNoResults), footer("qqqq"))
        assertEquals(1, list.adapter!!.itemCount)
    }
}
