package app.engine

/** The stars whose names are drawn on the sky: the first 46 featured stars. */
val starIds: IntArray = ConstellationCatalog.featuredStarIds

/**
 * Ten facts per solar body, in the order Sun, Moon, Mercury, Venus, Mars, Jupiter, Saturn, Uranus,
 * Neptune: diameter, mass, mean density, surface gravity, escape velocity, mean distance (the Moon's
 * from Earth, the others' from the Sun), orbital period, temperature (at the surface for the Sun and
 * the Moon, else mean), brightest apparent magnitude, known moons. Rows the panel leaves out are empty.
 */
private val englishDetails = arrayOf(
    "1,392,700 km", "1.989×10³⁰ kg", "1.41 g/cm³", "274 m/s²", "617.7 km/s", "", "", "5,500 °C", "-26.74", "",
    "3,475 km", "7.35×10²² kg", "3.34 g/cm³", "1.62 m/s²", "2.38 km/s", "384,400 km", "27.3 days", "-173 to 127 °C", "-12.74", "",
    "4,879 km", "3.30×10²³ kg", "5.43 g/cm³", "3.7 m/s²", "4.3 km/s", "0.387 au (57.9 million km)", "88.0 days", "167 °C", "-2.48", "0",
    "12,104 km", "4.87×10²⁴ kg", "5.24 g/cm³", "8.9 m/s²", "10.4 km/s", "0.723 au (108.2 million km)", "224.7 days", "464 °C", "-4.92", "0",
    "6,792 km", "6.42×10²³ kg", "3.93 g/cm³", "3.7 m/s²", "5.0 km/s", "1.524 au (227.9 million km)", "687 days", "-65 °C", "-2.94", "2",
    "142,984 km", "1.898×10²⁷ kg", "1.33 g/cm³", "23.1 m/s²", "59.5 km/s", "5.20 au (778.5 million km)", "11.86 years", "-110 °C", "-2.94", "95",
    "120,536 km", "5.68×10²⁶ kg", "0.69 g/cm³", "9.0 m/s²", "35.5 km/s", "9.54 au (1,432 million km)", "29.46 years", "-140 °C", "-0.55", "274",
    "51,118 km", "8.68×10²⁵ kg", "1.27 g/cm³", "8.7 m/s²", "21.3 km/s", "19.2 au (2,867 million km)", "84.0 years", "-195 °C", "5.38", "28",
    "49,528 km", "1.02×10²⁶ kg", "1.64 g/cm³", "11.0 m/s²", "23.5 km/s", "30.1 au (4,515 million km)", "164.8 years", "-200 °C", "7.67", "16"
)

private val chineseDetails = arrayOf(
    "1392700 千米", "1.989×10³⁰ 千克", "1.41 克/立方厘米", "274 米/秒²", "617.7 千米/秒", "", "", "5500 °C", "-26.74", "",
    "3475 千米", "7.35×10²² 千克", "3.34 克/立方厘米", "1.62 米/秒²", "2.38 千米/秒", "384400 千米", "27.3 天", "-173 至 127 °C", "-12.74", "",
    "4879 千米", "3.30×10²³ 千克", "5.43 克/立方厘米", "3.7 米/秒²", "4.3 千米/秒", "0.387 天文单位（5790 万千米）", "88.0 天", "167 °C", "-2.48", "0",
    "12104 千米", "4.87×10²⁴ 千克", "5.24 克/立方厘米", "8.9 米/秒²", "10.4 千米/秒", "0.723 天文单位（1.082 亿千米）", "224.7 天", "464 °C", "-4.92", "0",
    "6792 千米", "6.42×10²³ 千克", "3.93 克/立方厘米", "3.7 米/秒²", "5.0 千米/秒", "1.524 天文单位（2.279 亿千米）", "687 天", "-65 °C", "-2.94", "2",
    "142984 千米", "1.898×10²⁷ 千克", "1.33 克/立方厘米", "23.1 米/秒²", "59.5 千米/秒", "5.20 天文单位（7.785 亿千米）", "11.86 年", "-110 °C", "-2.94", "95",
    "120536 千米", "5.68×10²⁶ 千克", "0.69 克/立方厘米", "9.0 米/秒²", "35.5 千米/秒", "9.54 天文单位（14.32 亿千米）", "29.46 年", "-140 °C", "-0.55", "274",
    "51118 千米", "8.68×10²⁵ 千克", "1.27 克/立方厘米", "8.7 米/秒²", "21.3 千米/秒", "19.2 天文单位（28.67 亿千米）", "84.0 年", "-195 °C", "5.38", "28",
    "49528 千米", "1.02×10²⁶ 千克", "1.64 克/立方厘米", "11.0 米/秒²", "23.5 千米/秒", "30.1 天文单位（45.15 亿千米）", "164.8 年", "-200 °C", "7.67", "16"
)

fun getEnglishDetails(): Array<String> = englishDetails

fun getChineseDetails(): Array<String> = chineseDetails

/** The abbreviated Greek letters of Bayer designations ("alf", "alf-2") and their letters. */
private val greekLetters = mapOf(
    "alf" to "α", "bet" to "β", "gam" to "γ", "del" to "δ", "eps" to "ε", "zet" to "ζ", "eta" to "η", "tet" to "θ",
    "iot" to "ι", "kap" to "κ", "lam" to "λ", "mu" to "μ", "nu" to "ν", "xi" to "ξ", "omi" to "ο", "pi" to "π",
    "rho" to "ρ", "sig" to "σ", "tau" to "τ", "ups" to "υ", "phi" to "φ", "chi" to "χ", "psi" to "ψ", "ome" to "ω"
)

fun abbreviationMap(): Map<String, String> = greekLetters

/** Chinese star names with a text each, parallel to R.array.chinese_star_texts. */
private val chineseStarNames = arrayOf(
    "五车二", "参宿七", "南河三", "参宿四", "牛郎", "毕宿五", "角宿一", "大火", "北河三", "北落师门", "天津四",
    "轩辕十四", "北极星", "南门二"
)

fun starNames(): Array<String> = chineseStarNames

/** HIP numbers of the stars with a text, parallel to R.array.star_details. */
private val starDetailKeys = intArrayOf(
    32349, 30438, 71683, 69673, 91262, 24608, 24436, 37279, 27989, 97649, 21421, 80763, 102098, 11767, 14576, 65474
)

fun getStarDetailKeys(): IntArray = starDetailKeys

/**
 * Cities by region. A row with an empty name is the header of the rows after it; coordinates are
 * "degrees.thousandths", north and east.
 */
private val cities = listOf(
    City("China", "", "", ""),
    City("China", "Beijing", "39.904", "116.407"),
    City("China", "Shanghai", "31.230", "121.474"),
    City("China", "Tianjin", "39.084", "117.201"),
    City("China", "Chongqing", "29.563", "106.551"),
    City("China", "Guangzhou", "23.129", "113.264"),
    City("China", "Shenzhen", "22.543", "114.058"),
    City("China", "Hong Kong", "22.320", "114.169"),
    City("China", "Taipei", "25.033", "121.565"),
    City("China", "Hangzhou", "30.274", "120.155"),
    City("China", "Nanjing", "32.060", "118.797"),
    City("China", "Wuhan", "30.593", "114.305"),
    City("China", "Chengdu", "30.573", "104.066"),
    City("China", "Xi'an", "34.341", "108.940"),
    City("China", "Kunming", "25.038", "102.718"),
    City("China", "Harbin", "45.803", "126.535"),
    City("China", "Lhasa", "29.652", "91.172"),
    City("China", "Urumqi", "43.825", "87.617"),
    City("Asia", "", "", ""),
    City("Asia", "Tokyo", "35.676", "139.650"),
    City("Asia", "Seoul", "37.567", "126.978"),
    City("Asia", "Singapore", "1.352", "103.820"),
    City("Asia", "Bangkok", "13.756", "100.502"),
    City("Asia", "New Delhi", "28.614", "77.209"),
    City("Europe", "", "", ""),
    City("Europe", "Moscow", "55.756", "37.617"),
    City("Europe", "Berlin", "52.520", "13.405"),
    City("Europe", "Rome", "41.903", "12.496"),
    City("Europe", "Paris", "48.857", "2.352")
)

fun getCities(): List<City> = cities
