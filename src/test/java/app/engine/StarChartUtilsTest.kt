/*
 * Checks StarChartUtils against known answers. vector builds a unit direction from sexagesimal
 * coordinates, and equatorial passes it to cartesianToEquatorial to compare the six integers
 * hours, minutes, seconds, degrees, arcminutes and arcseconds. findStarIndex results are compared
 * with positions in starNames(). The description tests start MainActivity through Jobs first, and
 * switch the default locale inside try/finally.
 */
package app.engine

import com.beldadex.staratlas.Jobs
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** StarChartUtils' conversions, name lookups and the fallbacks of its star descriptions. */
@RunWith(RobolectricTestRunner::class)
class StarChartUtilsTest {
    /** Unit vector of right ascension h:m:s and declination d°m's (sign on [sign]). */
    private fun vector(h: Int, m: Int, s: Int, sign: Int, d: Int, dm: Int, ds: Int): FloatArray {
        // 24 hours make 2π, so hours times π/12 give radians: 2h10m20s is 2.1722 h, about 0.5687
        // rad.
        val ra = (h + m / 60.0 + s / 3600.0) * Math.PI / 12
        // The sign multiplies the whole sum, so a south declination with 0 degrees still comes out
        // negative.
        val dec = sign * (d + dm / 60.0 + ds / 3600.0) * Math.PI / 180
        // x points to RA 0 on the equator, y to RA 6h and z to the north pole; the values are
        // narrowed to Float, the type passed on.
        return floatArrayOf((cos(dec) * cos(ra)).toFloat(), (cos(dec) * sin(ra)).toFloat(), sin(dec).toFloat())
    }

    /**
     * toIntArray makes the comparison with the expected integers exact.
     */
    private fun equatorial(v: FloatArray) = StarChartUtils.cartesianToEquatorial(v).toIntArray()

    @Test
    fun cartesianToEquatorialInEachQuadrant() {
        // RA 2h, 8h, 14h and 20h give each sign pair of x and y, with the declination sign
        // alternating.
        assertArrayEquals(intArrayOf(2, 10, 20, 45, 30, 15), equatorial(vector(2, 10, 20, 1, 45, 30, 15)))
        assertArrayEquals(intArrayOf(8, 20, 40, -30, 20, 10), equatorial(vector(8, 20, 40, -1, 30, 20, 10)))
        assertArrayEquals(intArrayOf(14, 15, 50, 19, 10, 40), equatorial(vector(14, 15, 50, 1, 19, 10, 40)))
        assertArrayEquals(intArrayOf(20, 41, 25, -60, 50, 5), equatorial(vector(20, 41, 25, -1, 60, 50, 5)))
        // south within a degree, and within a minute, of the equator: 0 has no sign
        assertArrayEquals(intArrayOf(3, 0, 0, 0, -30, 15), equatorial(vector(3, 0, 0, -1, 0, 30, 15)))
        // Under one arcminute south, the minus moves on to the seconds field.
        assertArrayEquals(intArrayOf(3, 0, 0, 0, 0, -40), equatorial(vector(3, 0, 0, -1, 0, 0, 40)))
        // on the y axis, where y / cos(dec) can round past 1
        assertArrayEquals(intArrayOf(6, 0, 0, 0, 0, 0), equatorial(floatArrayOf(0f, 1.0000001f, 0f)))
        // y a hair beyond ±1 must still give exactly 6h or 18h with zero declination.
        assertArrayEquals(intArrayOf(18, 0, 0, 0, 0, 0), equatorial(floatArrayOf(0f, -1.0000001f, 0f)))
    }

    @Test
    fun parseMinutesReadsTheFractionAsThousandthsOfADegree() {
        // Only the fraction counts: 0.5 × 60 = 30 and 0.25 × 60 = 15.
        assertEquals(30, StarChartUtils.parseMinutes("12.5"))
        assertEquals(15, StarChartUtils.parseMinutes("12.25"))
        // 125 thousandths × 60 / 1000 = 7.5, expected as 8.
        assertEquals(8, StarChartUtils.parseMinutes("12.125"))
        // 0.867 × 60 = 52.02, so 52; the minus sign does not make the minutes negative.
        assertEquals(52, StarChartUtils.parseMinutes("-33.867"))
        // "07" is 70 thousandths: 0.07 × 60 = 4.2, so 4. Reading it as 7 thousandths would give 0.
        assertEquals(4, StarChartUtils.parseMinutes("121.07"))
    }

    @Test
    fun findStarIndexTriesBothSlashPartsAndTheBracketForm() {
        val names = starNames()
        assertEquals(names.indexOf("参宿七"), StarChartUtils.findStarIndex("参宿七"))
        // the longest contained name wins
        assertEquals(names.indexOf("北落师门"), StarChartUtils.findStarIndex("北河三北落师门"))
        // 牛郎/天津四 gives 牛郎, and 织女/天津四 gives 天津四, so either part can supply the match.
        assertEquals(names.indexOf("牛郎"), StarChartUtils.findStarIndex("牛郎/天津四"))
        assertEquals(names.indexOf("天津四"), StarChartUtils.findStarIndex("织女/天津四"))
        // "name(abbr)": the abbreviation as a whole entry first, then the name
        assertEquals(names.indexOf("北极星"), StarChartUtils.findStarIndex("参宿七(北极星)"))
        // The bracket holds Sco here, and the result is the name before the bracket.
        assertEquals(names.indexOf("大火"), StarChartUtils.findStarIndex("大火(Sco)"))
        assertEquals(-1, StarChartUtils.findStarIndex("天狼"))
    }

    @Test
    fun catalogueNumbersAndDescriptionsFallBackInOrder() {
        // Every catalogue lookup below comes after this start of MainActivity.
        Jobs.start(true)
        // HIP 53253 has HD and HR numbers, HIP 86527 an HD number only, HIP 75790 neither;
        // none of the three has a name or a Bayer letter
        assertEquals("HIP 53253, HD 94510, HR 4257", StarChartUtils.formatHipDescription(53253, false))
        // true leaves out the last number present. HR goes for 53253, HD for 86527, and 75790 is
        // left empty.
        assertEquals("HIP 53253, HD 94510", StarChartUtils.formatHipDescription(53253, true))
        assertEquals("HIP 86527, HD 160371", StarChartUtils.formatHipDescription(86527, false))
        assertEquals("HIP 86527", StarChartUtils.formatHipDescription(86527, true))
        assertEquals("HIP 75790", StarChartUtils.formatHipDescription(75790, false))
        assertEquals("", StarChartUtils.formatHipDescription(75790, true))
        // HIP 1 gives an empty string even with false.
        assertEquals("", StarChartUtils.formatHipDescription(1, false))

        // With no name or Bayer letter, buildStarDescription gives the last of HIP, HD and HR that
        // exists.
        assertEquals("HR 4257", StarChartUtils.buildStarDescription(53253, null, null))
        assertEquals("HD 160371", StarChartUtils.buildStarDescription(86527, null, null))
        assertEquals("HIP 75790", StarChartUtils.buildStarDescription(75790, null, null))
        // Name first, then the letter with the full constellation. 87261 has only a name and 66657
        // only a letter.
        assertEquals("Sirius, α Canis Major", StarChartUtils.buildStarDescription(32349, null, null))
        assertEquals("Fuyue", StarChartUtils.buildStarDescription(87261, null, null))
        assertEquals("ε Centaurus", StarChartUtils.buildStarDescription(66657, null, null))
        // A name and designation passed in replace the catalogue ones as given.
        assertEquals("Dog Star, α CMa", StarChartUtils.buildStarDescription(32349, "Dog Star", "α CMa"))
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
            // In Simplified Chinese, the name and constellation are Chinese and the letter follows
            // the constellation.
            assertEquals("天狼, 大犬座 α", StarChartUtils.buildStarDescription(32349, null, null))
        } finally {
            // Restoring in finally keeps a failed assertion from leaving Chinese as the locale for
            // later tests.
            Locale.setDefault(locale)
        }
    }
}
