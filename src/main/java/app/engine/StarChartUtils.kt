/*
 * Helpers for a star chart. They do small vector math on float triples and parse
 * "degrees.fraction" strings into degrees and minutes. They match display names against
 * starNames() and build superscript labels. They also look up stars by HIP number in flat
 * RenderState arrays, which hold rows of fixed width: catalogNumbers 3, vertexBuffer 5,
 * starDetails 6, bayerNames 3, name lists 2. Those arrays are read with !!, so they must be loaded
 * before any lookup runs, or it throws. buildStarDescription combines the name lookups,
 * describeStar and the catalog numbers into one label. cartesianToEquatorial turns a unit
 * direction vector into RA hours/minutes/seconds and Dec degrees/minutes/seconds.
 */
package app.engine

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.SuperscriptSpan
import android.widget.TextView
import app.engine.ConstellationCatalog.abbreviations
import app.engine.ConstellationCatalog.chineseNames
import app.engine.ConstellationCatalog.englishNames
import com.beldadex.staratlas.R
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt

object StarChartUtils {
    /**
     * Cross product u × v. Here u is read from index 0, and v from offset onward, so a vector
     * packed inside a larger array can be used in place. Example: u=(1,0,0) and v=(0,1,0) give
     * (0,0,1).
     */
    @JvmStatic
    fun cross(u: FloatArray, v: FloatArray, offset: Int = 0): FloatArray {
        val result = FloatArray(3)
        result[0] = (u[1] * v[offset + 2]) - (u[2] * v[offset + 1])
        result[1] = (u[2] * v[offset]) - (u[0] * v[offset + 2])
        result[2] = (u[0] * v[offset + 1]) - (u[1] * v[offset])
        return result
    }

    /**
     * Uses the same offset convention as cross: three products of u[0..2] with
     * v[offset..offset+2].
     */
    fun dot(u: FloatArray, v: FloatArray, offset: Int = 0): Float {
        return (u[0] * v[offset]) + (u[1] * v[offset + 1]) + (u[2] * v[offset + 2])
    }

    // Formats a "degrees.fraction" string as degrees and minutes
    fun formatDegreeMinute(degree: String): String {
        // Example: "12.5" gives degrees 12, and the fraction 5 becomes 500 thousandths, which is
        // 30 minutes, so the result is "12°30'". Input without a '.' makes parseMinutes throw.
        val d = parseDegrees(degree)
        val m = parseMinutes(degree)
        return "$d\u00B0$m'"
    }

    /**
     * Handles three forms of name. A plain name is searched directly. "A/B" tries A, then B.
     * "Name(abbr)" first looks for abbr as an exact list entry, then for Name among entries whose
     * own abbreviation equals abbr. A string that contains one '/' takes the slash branch even if
     * it also has '('.
     */
    fun findStarIndex(starChineseName: String): Int {
        val split1 = starChineseName.split("/")
        val split2 = starChineseName.split("(")

        if (split1.size == 1 && split2.size == 1) {
            return searchStarIndex(starChineseName, false, null)
        } else if (split1.size == 2) {
            val index = searchStarIndex(split1[0], false, null)
            if (index != -1) return index
            return searchStarIndex(split1[1], false, null)
        } else {
            val abbreviation = split2[1].split(")")[0]
            val index = searchStarIndex(abbreviation, true, null)
            if (index != -1) return index
            return searchStarIndex(split2[0], false, abbreviation)
        }
    }

    /**
     * When exactMatch is set, only an exact list entry counts. Otherwise the longest entry
     * contained in name wins. For entries written "X(abbr)", only X is matched, and abbr must
     * equal requiredAbbreviation when that is given. Ties keep the earlier index because the comparison is
     * strict.
     */
    fun searchStarIndex(name: String, exactMatch: Boolean, requiredAbbreviation: String?): Int {
        if (exactMatch) {
            // requiredAbbreviation is ignored here, because only exact equality is checked.
            return starNames().indexOf(name)
        }

        // Starting at 0 with a strict '>' means an empty entry can never be chosen, and -1 is
        // returned when nothing is contained in name.
        var maxLength = 0
        var indexSave = -1
        for (i in starNames().indices) {
            // starNames() is called on every pass, so it is queried several times for each entry.
            val strSplit = starNames()[i].split("(")
            if (strSplit.size == 1) {
                if (starNames()[i].length > maxLength && name.contains(starNames()[i])) {
                    maxLength = starNames()[i].length
                    indexSave = i
                }
            } else {
                val abbreviation = strSplit[1].split(")")[0]
                if (strSplit[0].length > maxLength && name.contains(strSplit[0]) && (requiredAbbreviation == null || abbreviation == requiredAbbreviation)) {
                    maxLength = strSplit[0].length
                    indexSave = i
                }
            }
        }
        return indexSave
    }

    /**
     * Compares only the language code, so every zh region and script counts as Chinese.
     */
    fun isChineseLocale(): Boolean = Locale.getDefault().language == "zh"

    /**
     * Sums the squares of the first n entries, with no square root; n must not exceed the array
     * size. Example: (3,4) with n=2 gives 25.
     */
    fun squaredNorm(array: FloatArray, n: Int): Float {
        var sum = 0f
        for (x in 0 until n) {
            sum += array[x] * array[x]
        }
        return sum
    }

    /**
     * Parses the text before the first '.', so "-5.3" gives -5. A non-numeric prefix throws
     * NumberFormatException.
     */
    fun parseDegrees(str: String): Int =
        str.split(".")[0].toInt()

    /**
     * Output layout is [latitude flag, latitude / 60, latitude % 60, longitude flag, longitude /
     * 60, longitude % 60]. A flag is 1 for a negative input and 0 otherwise, and the other parts
     * use the absolute value. Example: -125 gives 1, 2, 5.
     */
    fun splitCoordinates(latitudeRaw: Int, longitudeRaw: Int): IntArray {
        val parts = IntArray(6)
        val lat = abs(latitudeRaw)
        val lon = abs(longitudeRaw)
        if (latitudeRaw < 0) parts[0] = 1
        parts[1] = lat / 60
        parts[2] = lat - parts[1] * 60
        if (longitudeRaw < 0) parts[3] = 1
        parts[4] = lon / 60
        parts[5] = lon - parts[4] * 60
        return parts
    }

    /**
     * Accepts only the ASCII digits '0' to '9', unlike Char.isDigit, which also accepts other
     * Unicode digits.
     */
    fun isDigit(c: Char): Boolean =
        c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9'

    /**
     * The first '^' marks where a superscript starts. The run of ASCII digits after it is raised
     * and drawn at 24 px; AbsoluteSizeSpan without dip is in pixels.
     */
    fun setSuperscriptText(textView: TextView, str: String) {
        val index = str.indexOf('^')
        if (index == -1) {
            textView.text = str
        } else {
            var end = index
            // end stops on the last digit in the original string. Once '^' is removed, each
            // character after it moves left by one, so [index, end) covers exactly the digits.
            // Example: "α^2" gives "α2" with a span of [1,2). With no digits after '^', the span
            // is empty.
            while (end + 1 < str.length && isDigit(str[end + 1])) end++
            val str1 = str.replace("^", "")
            val spannable = SpannableString(str1)
            spannable.setSpan(SuperscriptSpan(), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(24), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannable
        }
    }

    fun spToPx(context: Context, sp: Float): Int {
        val dm = context.resources.displayMetrics
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative values.
        // Example: 14 sp at scaledDensity 2.625 gives 36.75 + 0.5, which truncates to 37.
        return (sp * dm.scaledDensity + 0.5f).toInt()
    }

    /**
     * "X-2" becomes abbreviationMap()[X] + "^2", which is the form setSuperscriptText reads. A
     * name with no '-', or with '-' at index 0, is looked up whole and throws through !! when
     * absent.
     */
    fun resolveStarName(starName: String): String {
        return if (starName.indexOf('-') > 0) {
            val split = starName.split("-")
            abbreviationMap()[split[0]] + "^" + split[1]
        } else {
            abbreviationMap()[starName]!!
        }
    }

    /**
     * Each channel is a downward parabola in spec that peaks at its full value: red at 55, green
     * at 36, blue at 17. A smaller spec therefore turns whiter-blue, and a larger one turns
     * redder.
     */
    fun colorForSpec(spec: Int): Int {
        // Integer division truncates. Example: spec 17 gives rgb(183, 201, 255).
        val r = 255 - (55 - spec) * (55 - spec) / 20
        val g = 237 - (36 - spec) * (36 - spec) / 10
        val b = 255 - (17 - spec) * (17 - spec) / 20
        return Color.rgb(r, g, b)
    }

    /**
     * Numbers 0 to 84 map to their own label drawable, except 16. Both 16 and any number outside
     * that range get label_default.
     */
    fun getLabelResId(number: Int): Int = when (number) {
        0 -> R.drawable.label0
        1 -> R.drawable.label1
        2 -> R.drawable.label2
        3 -> R.drawable.label3
        4 -> R.drawable.label4
        5 -> R.drawable.label5
        6 -> R.drawable.label6
        7 -> R.drawable.label7
        8 -> R.drawable.label8
        9 -> R.drawable.label9
        10 -> R.drawable.label10
        11 -> R.drawable.label11
        12 -> R.drawable.label12
        13 -> R.drawable.label13
        14 -> R.drawable.label14
        15 -> R.drawable.label15
        17 -> R.drawable.label17
        18 -> R.drawable.label18
        19 -> R.drawable.label19
        20 -> R.drawable.label20
        21 -> R.drawable.label21
        22 -> R.drawable.label22
        23 -> R.drawable.label23
        24 -> R.drawable.label24
        25 -> R.drawable.label25
        26 -> R.drawable.label26
        27 -> R.drawable.label27
        28 -> R.drawable.label28
        29 -> R.drawable.label29
        30 -> R.drawable.label30
        31 -> R.drawable.label31
        32 -> R.drawable.label32
        33 -> R.drawable.label33
        34 -> R.drawable.label34
        35 -> R.drawable.label35
        36 -> R.drawable.label36
        37 -> R.drawable.label37
        38 -> R.drawable.label38
        39 -> R.drawable.label39
        40 -> R.drawable.label40
        41 -> R.drawable.label41
        42 -> R.drawable.label42
        43 -> R.drawable.label43
        44 -> R.drawable.label44
        45 -> R.drawable.label45
        46 -> R.drawable.label46
        47 -> R.drawable.label47
        48 -> R.drawable.label48
        49 -> R.drawable.label49
        50 -> R.drawable.label50
        51 -> R.drawable.label51
        52 -> R.drawable.label52
        53 -> R.drawable.label53
        54 -> R.drawable.label54
        55 -> R.drawable.label55
        56 -> R.drawable.label56
        57 -> R.drawable.label57
        58 -> R.drawable.label58
        59 -> R.drawable.label59
        60 -> R.drawable.label60
        61 -> R.drawable.label61
        62 -> R.drawable.label62
        63 -> R.drawable.label63
        64 -> R.drawable.label64
        65 -> R.drawable.label65
        66 -> R.drawable.label66
        67 -> R.drawable.label67
        68 -> R.drawable.label68
        69 -> R.drawable.label69
        70 -> R.drawable.label70
        71 -> R.drawable.label71
        72 -> R.drawable.label72
        73 -> R.drawable.label73
        74 -> R.drawable.label74
        75 -> R.drawable.label75
        76 -> R.drawable.label76
        77 -> R.drawable.label77
        78 -> R.drawable.label78
        79 -> R.drawable.label79
        80 -> R.drawable.label80
        81 -> R.drawable.label81
        82 -> R.drawable.label82
        83 -> R.drawable.label83
        84 -> R.drawable.label84
        else -> R.drawable.label_default
    }

    fun getAppVersion(context: Context): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0)).versionName!!
        else
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!

    /**
     * Type 0 picks one of eight icons by subtype and uses a default for any other subtype. Type 1
     * ignores the subtype, and every other type shares one fallback icon.
     */
    fun getTypeIconRes(type: Int, typeSubtype: Int): Int = when (type) {
        0 -> when (typeSubtype) {
            0 -> R.drawable.typestring0
            1 -> R.drawable.typestring1
            2 -> R.drawable.typestring2
            3 -> R.drawable.typestring3
            4 -> R.drawable.typestring4
            5 -> R.drawable.typestring5
            6 -> R.drawable.typestring6
            7 -> R.drawable.typestring7
            else -> R.drawable.typestring_default
        }
        1 -> R.drawable.typestring_alt
        else -> R.drawable.typestring_alt_default
    }

    fun parseMinutes(str: String): Int {
        // The fraction digits are scaled to thousandths: one digit is multiplied by 100, two by
        // 10, and three are left as is. The result is then scaled by 60/1000 and rounded. Example:
        // "10.25" gives 250, which becomes 15. Four or more digits are not scaled, so ".1234"
        // gives 74. The part after '.' is parsed on its own, so a leading minus on the degrees
        // does not carry into the minutes.
        var minutes = Integer.parseInt(str.split(".")[1])
        if (str.split(".")[1].length == 2) {
            minutes *= 10
        } else if (str.split(".")[1].length == 1) {
            minutes *= 100
        }
        return ((minutes * 60f) / 1_000).roundToInt()
    }

    fun getStarCoords(hipparcosIndex: Int): FloatArray? {
        // catalogNumbers holds rows of 3 (HIP, HD, HR), and vertexBuffer holds rows of 5, of which
        // the first 4 are returned. Both are scanned for 15399 rows.
        for (i in 0 until 15399) if (RenderState.catalogNumbers!![i * 3] == hipparcosIndex) {
            // The first matching row wins, and its first four floats are copied into a fresh
            // array.
            val coords = FloatArray(4)
            coords[0] = RenderState.vertexBuffer!![i * 5 + 0]
            coords[1] = RenderState.vertexBuffer!![i * 5 + 1]
            coords[2] = RenderState.vertexBuffer!![i * 5 + 2]
            coords[3] = RenderState.vertexBuffer!![i * 5 + 3]
            return coords
        }
        // Returns null when no row in the scanned range has this HIP number.
        return null
    }

    fun getCatalogEntry(hipparcosIndex: Int): Array<String> {
        // starDetails is a flat list of 6-string rows keyed by HIP. A miss returns five empty strings
        // rather than null.
        for (i in 0 until RenderState.starDetails!!.size / 6) {
            // Keys are compared as strings, so a key stored with padding or a sign does not match
            // hipparcosIndex.toString().
            if (RenderState.starDetails!![i * 6] == hipparcosIndex.toString()) {
                return arrayOf(
                    RenderState.starDetails!![i * 6 + 1], RenderState.starDetails!![i * 6 + 2],
                    RenderState.starDetails!![i * 6 + 3], RenderState.starDetails!![i * 6 + 4],
                    RenderState.starDetails!![i * 6 + 5]
                )
            }
        }
        return arrayOf("", "", "", "", "")
    }

    /**
     * Traced outcomes without the filter: "HIP h", with ", HD d" and ", HR r" each added only when
     * non-zero. With filterHrOnly, a star that has an HR number gives "HIP h, HD d" and never
     * shows the HR. A star with neither HR nor HD gives "". A star with HD but no HR gives just
     * "HIP h". Any HIP number not found in the first 15399 rows gives "".
     */
    fun formatHipDescription(hipparcosIndex: Int, filterHrOnly: Boolean): String {
        var shownHdNumber = 0
        for (i in 0 until 15399) {
            if (hipparcosIndex == RenderState.catalogNumbers!![i * 3]) {
                val hdNumber = RenderState.catalogNumbers!![i * 3 + 1]
                var hrNumber = RenderState.catalogNumbers!![i * 3 + 2]
                if (filterHrOnly) {
                    if (hrNumber != 0) {
                        shownHdNumber = hdNumber
                        hrNumber = 0
                    } else if (hdNumber == 0) {
                        return ""
                    }
                } else {
                    shownHdNumber = hdNumber
                }
                var description = "HIP " + hipparcosIndex
                if (shownHdNumber != 0) {
                    description += ", HD " + shownHdNumber
                }
                return if (hrNumber != 0) description + ", HR " + hrNumber else description
            }
        }
        return ""
    }

    fun describeStar(hipparcosIndex: Int): String {
        // Returns "" when the HIP has no bayerNames row, or when its abbreviation is not in
        // abbreviations(), because constellationName then stays empty.
        var constellationAbbreviation = ""
        var starName = ""
        // bayerNames rows are (HIP, name, constellation abbreviation). The abbreviation indexes the
        // parallel chineseNames/englishNames lists.
        for (i in 0 until RenderState.bayerNames!!.size / 3) {
            if (hipparcosIndex.toString() == RenderState.bayerNames!![i * 3]) {
                constellationAbbreviation = RenderState.bayerNames!![i * 3 + 2]
                starName = RenderState.bayerNames!![i * 3 + 1]
                // The stored name goes through resolveStarName, so a "-n" suffix becomes "^n" for
                // later superscript display.
                starName = resolveStarName(starName)
                break
            }
        }

        var constellationName = ""
        for (i in abbreviations().indices) {
            if (abbreviations()[i] == constellationAbbreviation) {
                if (isChineseLocale()) {
                    constellationName = chineseNames()[i]
                } else {
                    constellationName = englishNames()[i]
                }
                break
            }
        }

        if (constellationName == "")
            return ""

        // Chinese puts the constellation first, for example "constellation star"; other locales
        // give "star constellation".
        return if (isChineseLocale()) {
            "$constellationName $starName"
        } else {
            "$starName $constellationName"
        }
    }

    fun getChineseName(hipparcosIndex: Int): String {
        // Linear scan over (HIP, name) pairs. It returns the first match, or "" when there is
        // none.
        for (i in 0 until RenderState.chineseStarNames!!.size / 2) {
            if (RenderState.chineseStarNames!![i * 2] == hipparcosIndex.toString()) {
                return RenderState.chineseStarNames!![i * 2 + 1]
            }
        }
        return ""
    }

    fun getEnglishName(hipparcosIndex: Int): String {
        // Same pair scan as getChineseName, over the Latin name list.
        for (i in 0 until RenderState.latinStarNames!!.size / 2) {
            if (hipparcosIndex.toString() == RenderState.latinStarNames!![i * 2]) {
                return RenderState.latinStarNames!![i * 2 + 1]
            }
        }
        return ""
    }

    /**
     * A non-null name is used whatever the locale, and a non-null description replaces the
     * catalog description. When no name is found, the fallback order is HR, then HD, then HIP.
     */
    fun buildStarDescription(hipparcosIndex: Int, name: String?, description: String?): String {
        val starName = name
            ?: if (isChineseLocale()) getChineseName(hipparcosIndex) else getEnglishName(hipparcosIndex)
        // A non-null but empty description still falls through to describeStar, because only
        // emptiness is tested below.
        val givenDescription = description ?: ""

        val catalogDescription = if (givenDescription.isEmpty()) describeStar(hipparcosIndex) else givenDescription

        var hdNumber = 0
        var hrNumber = 0
        // The loop does not break, so if the same HIP appears more than once, the last row's HD
        // and HR are kept.
        for (element in 0 until 15399) {
            if (hipparcosIndex == RenderState.catalogNumbers!![element * 3]) {
                hrNumber = RenderState.catalogNumbers!![element * 3 + 2]
                hdNumber = RenderState.catalogNumbers!![element * 3 + 1]
            }
        }

        // Example: no name and no description, with HR 0 and HD 5 found, gives "HD 5". If no row
        // is found at all, it gives "HIP" and the number.
        return if (starName.isNotEmpty() && catalogDescription.isNotEmpty())
            "$starName, $catalogDescription"
        else if (starName.isNotEmpty())
            starName
        else if (catalogDescription.isNotEmpty())
            catalogDescription
        else if (hrNumber != 0)
            "HR $hrNumber"
        else if (hdNumber != 0)
            "HD $hdNumber"
        else
            "HIP $hipparcosIndex"
    }

    /**
     * Expects a unit vector with z = sin(dec). RA is first taken as asin(y / cos dec), clamped to
     * ±π/2, and then moved into the right quadrant using the sign of x.
     */
    fun cartesianToEquatorial(vector: FloatArray): Array<Int> {
        val declinationRad = asin(vector[2])
        val cosDec = cos(declinationRad)
        val sinRa = vector[1] / cosDec
        var rightAscensionRad = when {
            sinRa >= 1f -> (PI / 2.0).toFloat()
            sinRa <= -1f -> (-PI / 2.0).toFloat()
            else -> asin(sinRa)
        }

        // Example: (-0.7071, 0.7071, 0) gives asin of 0.7071, which is π/4. Since x is negative
        // and RA is positive, RA becomes 3π/4, which is 9h. Likewise, (0, 1, 0) gives π/2, which
        // is 6h.
        if (vector[0] / cosDec < 0 && rightAscensionRad > 0)
            rightAscensionRad = (PI - rightAscensionRad).toFloat()
        else if (vector[0] / cosDec < 0 && rightAscensionRad < 0)
            rightAscensionRad = (-PI - rightAscensionRad).toFloat()

        // Wraps negative angles into [0, 2π), so an RA read south of the x-axis ends up between
        // 12h and 24h.
        if (rightAscensionRad < 0)
            rightAscensionRad += (PI * 2).toFloat()

        val absDec = abs(declinationRad)
        val absRA = abs(rightAscensionRad)

        val decSign = if (declinationRad > 0) 1 else -1
        val raSign = if (rightAscensionRad > 0) 1 else -1

        val declinationDeg = absDec * 180 / PI
        // Rounding to whole seconds first lets 59.5" or more carry into the minutes and degrees.
        val declinationTotalSeconds = (declinationDeg * 3600).roundToInt()
        val declinationDegFinal = declinationTotalSeconds / 3600
        val declinationMinutesFinal = declinationTotalSeconds / 60 % 60
        val declinationSeconds = declinationTotalSeconds % 60
        val declinationFinal = declinationDegFinal * decSign

        val rightAscensionHours = absRA * 12 / PI
        val rightAscensionTotalSeconds = (rightAscensionHours * 3600).roundToInt()
        // The % 24 turns a time that rounds up to 24h00m00s into 0h00m00s, and the minutes and
        // seconds taken from the same total are then 0 as well.
        val rightAscensionHoursFinal = rightAscensionTotalSeconds / 3600 % 24
        val rightAscensionMinutesFinal = rightAscensionTotalSeconds / 60 % 60
        val rightAscensionSeconds = rightAscensionTotalSeconds % 60
        val rightAscensionFinal = rightAscensionHoursFinal * raSign

        // Layout is [RA hours, RA minutes, RA seconds, Dec degrees, Dec minutes, Dec seconds].
        // Example: -0.5° declination gives 0 degrees, -30 minutes and 0 seconds.
        return arrayOf(
            rightAscensionFinal,
            rightAscensionMinutesFinal,
            rightAscensionSeconds,
            declinationFinal,
            // Within a degree of the equator the whole degrees are 0, which has no sign, so the
            // sign of a southern position moves to the minutes, or within a minute to the seconds.
            if (declinationDegFinal == 0) declinationMinutesFinal * decSign else declinationMinutesFinal,
            if (declinationDegFinal == 0 && declinationMinutesFinal == 0) declinationSeconds * decSign else declinationSeconds
        )
    }
}
