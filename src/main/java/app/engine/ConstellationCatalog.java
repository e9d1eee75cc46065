/*
 * Serves fixed sky and solar-system tables from static arrays, with getters that hand back the
 * stored arrays rather than copies, so one caller's write is seen by every other reader, including
 * renderers that read the public fields directly. Constellation tables line up by index: one entry
 * per constellation in the name, abbreviation and area arrays, and three floats per constellation
 * in positions. The exception is sizes, which has two floats per picture and follows picture
 * numbers instead. The static initialiser builds the area strings once when the class loads, so
 * getAreaTexts() needs no setup call first.
 */
package app.engine;

import java.util.Locale;

/**
 * The constellation catalogue: fixed tables held in static fields, in the style of RenderState.
 * Constellations are indexed 0..87 in the IAU alphabetical order of their Latin names, so Carina is
 * 16, Ophiuchus 58, Puppis 67, Serpens 75 and Vela 84. The 85 pictures skip Puppis, Serpens and
 * Vela (GlUtils.mapIndex): picture 16 shows Argo Navis and picture 58 Ophiuchus with the serpent.
 */
public abstract class ConstellationCatalog {

    /**
     * Ordered by the full Latin name, not by the abbreviation: Capricornus sorts after Canis
     * Minor, so "Cap" sits at 15, after "CMi" at 14 and "Cnc" at 11. Sorting this array by its own
     * strings would misalign it with every other per-constellation table. Mixed capitals such as
     * CVn, CrA, LMi and UMa are stored as written.
     */
    public static final String[] abbreviations = {
            "And", "Ant", "Aps", "Aqr", "Aql", "Ara", "Ari", "Aur", "Boo", "Cae", "Cam", "Cnc", "CVn", "CMa", "CMi",
            "Cap", "Car", "Cas", "Cen", "Cep", "Cet", "Cha", "Cir", "Col", "Com", "CrA", "CrB", "Crv", "Crt", "Cru",
            "Cyg", "Del", "Dor", "Dra", "Equ", "Eri", "For", "Gem", "Gru", "Her", "Hor", "Hya", "Hyi", "Ind", "Lac",
            "Leo", "LMi", "Lep", "Lib", "Lup", "Lyn", "Lyr", "Men", "Mic", "Mon", "Mus", "Nor", "Oct", "Oph", "Ori",
            "Pav", "Peg", "Per", "Phe", "Pic", "Psc", "PsA", "Pup", "Pyx", "Ret", "Sge", "Sgr", "Sco", "Scl", "Sct",
            "Ser", "Sex", "Tau", "Tel", "Tri", "TrA", "Tuc", "UMa", "UMi", "Vel", "Vir", "Vol", "Vul"};

    /**
     * Centre (label point) of each constellation as a unit vector, J2000 equatorial: x toward right
     * ascension 0, z toward the north pole; 3 floats per constellation.
     */
    public static final float[] positions = {
            0.786502f, 0.138682f, 0.601815f, -0.758861f, 0.368373f, -0.537058f,
            -0.121508f, -0.228524f, -0.965926f, 0.889656f, -0.414854f, -0.190809f,
            0.421955f, -0.904663f, 0.059496f, -0.089733f, -0.543291f, -0.834735f,
            0.720944f, 0.595171f, 0.354981f, -0.012970f, 0.743032f, 0.669131f,
            -0.656628f, -0.550977f, 0.515038f, 0.262575f, 0.744324f, -0.614033f,
            0.059391f, 0.336824f, 0.939693f, -0.601478f, 0.723476f, 0.338833f,
            -0.732485f, -0.220316f, 0.644148f, -0.199473f, 0.904530f, -0.376876f,
            -0.416704f, 0.902124f, 0.111941f, 0.680945f, -0.663765f, -0.309402f,
            -0.292176f, 0.343005f, -0.892738f, 0.439077f, 0.157981f, 0.884451f,
            -0.655579f, -0.187984f, -0.731354f, 0.278062f, -0.090348f, 0.956305f,
            0.899552f, 0.419468f, -0.121869f, -0.179302f, 0.065261f, -0.981627f,
            -0.354260f, -0.283157f, -0.891247f, 0.029423f, 0.817677f, -0.574925f,
            -0.898944f, -0.188073f, 0.395637f, 0.126844f, -0.742258f, -0.658000f,
            -0.450688f, -0.711485f, 0.539137f, -0.942332f, -0.109517f, -0.316255f,
            -0.949598f, 0.151470f, -0.274446f, -0.493736f, -0.058419f, -0.867647f,
            0.446770f, -0.555280f, 0.701470f, 0.634768f, -0.745753f, 0.202292f,
            0.100410f, 0.499238f, -0.860627f, -0.265603f, -0.286431f, 0.920550f,
            0.734192f, -0.665386f, 0.134993f, 0.567548f, 0.676377f, -0.469472f,
            0.633021f, 0.569371f, -0.524500f, -0.255388f, 0.887182f, 0.384299f,
            0.634642f, -0.271375f, -0.723591f, -0.139384f, -0.880037f, 0.453990f,
            0.390646f, 0.451602f, -0.802154f, -0.964980f, 0.101424f, -0.241922f,
            0.280189f, 0.197386f, -0.939432f, 0.347777f, -0.291819f, -0.891007f,
            0.638579f, -0.272100f, 0.719846f, -0.915608f, 0.333254f, 0.224951f,
            -0.759015f, 0.375457f, 0.531910f, 0.107211f, 0.939156f, -0.326332f,
            -0.645740f, -0.716918f, -0.262772f, -0.488803f, -0.548649f, -0.678274f,
            -0.336817f, 0.586138f, 0.736883f, 0.177565f, -0.781981f, 0.597475f,
            0.033013f, 0.213836f, -0.976311f, 0.564765f, -0.575309f, -0.591659f,
            -0.258819f, 0.965926f, 0.000000f, -0.335366f, -0.052032f, -0.940650f,
            -0.325897f, -0.532769f, -0.780992f, 0.105542f, -0.060935f, -0.992546f,
            -0.155268f, -0.980326f, -0.121869f, 0.121202f, 0.987109f, 0.104528f,
            0.168004f, -0.374237f, -0.911988f, 0.894005f, -0.307831f, 0.325568f,
            0.476474f, 0.522247f, 0.707270f, 0.642031f, 0.159819f, -0.749836f,
            0.045513f, 0.593443f, -0.803588f, 0.963063f, 0.118249f, 0.241922f,
            0.775046f, -0.373544f, -0.509675f, -0.279066f, 0.810468f, -0.515038f,
            -0.620236f, 0.635777f, -0.459450f, 0.258894f, 0.427799f, -0.866004f,
            0.396374f, -0.859289f, 0.323280f, 0.249427f, -0.842878f, -0.476804f,
            -0.233754f, -0.815196f, -0.529919f, 0.841666f, 0.096936f, -0.531227f,
            0.172700f, -0.969888f, -0.171733f, -0.606445f, -0.790334f, 0.087156f,
            -0.898416f, 0.436769f, -0.045619f, 0.330366f, 0.907673f, 0.258819f,
            0.213871f, -0.591332f, -0.777551f, 0.717155f, 0.461580f, 0.522143f,
            -0.200400f, -0.365087f, -0.909149f, 0.408750f, -0.023855f, -0.912335f,
            -0.622873f, 0.113305f, 0.774075f, -0.159270f, -0.133643f, 0.978148f,
            -0.547632f, 0.402878f, -0.733341f, -0.924925f, -0.373694f, -0.069756f,
            -0.156392f, 0.307829f, -0.938500f, 0.502067f, -0.759416f, 0.413783f};

    /**
     * Two floats per picture (0..84): the half size of its square on the unit sphere, then the
     * rotation of its axes in radians.
     */
    public static final float[] sizes = {
            0.281f, 0.000f, 0.162f, 0.000f, 0.150f, 0.000f, 0.328f, 0.000f, 0.267f, 0.000f,
            0.161f, 0.000f, 0.220f, 0.000f, 0.269f, 0.000f, 0.315f, 0.000f, 0.117f, 0.000f,
            0.288f, 0.000f, 0.236f, 0.000f, 0.226f, 0.000f, 0.204f, 0.000f, 0.142f, 0.000f,
            0.213f, 0.000f, 0.428f, 0.000f, 0.256f, 0.000f, 0.341f, 0.000f, 0.254f, 0.000f,
            0.367f, 0.000f, 0.120f, 0.000f, 0.101f, 0.000f, 0.172f, 0.000f, 0.206f, 0.000f,
            0.118f, 0.000f, 0.140f, 0.000f, 0.142f, 0.000f, 0.176f, 0.000f, 0.087f, 0.000f,
            0.297f, 0.000f, 0.144f, 0.000f, 0.140f, 0.000f, 0.345f, 0.000f, 0.089f, 0.000f,
            0.353f, 0.000f, 0.209f, 0.000f, 0.237f, 0.000f, 0.200f, 0.000f, 0.367f, 0.000f,
            0.165f, 0.000f, 0.378f, 0.000f, 0.163f, 0.000f, 0.180f, 0.000f, 0.148f, 0.000f,
            0.322f, 0.000f, 0.159f, 0.000f, 0.178f, 0.000f, 0.243f, 0.000f, 0.191f, 0.000f,
            0.245f, 0.000f, 0.177f, 0.000f, 0.130f, 0.000f, 0.152f, 0.000f, 0.230f, 0.000f,
            0.123f, 0.000f, 0.135f, 0.000f, 0.179f, 0.000f, 0.417f, 0.000f, 0.255f, 0.000f,
            0.204f, 0.000f, 0.351f, 0.000f, 0.260f, 0.000f, 0.227f, 0.000f, 0.164f, 0.000f,
            0.312f, 0.000f, 0.164f, 0.000f, 0.156f, 0.000f, 0.112f, 0.000f, 0.094f, 0.000f,
            0.308f, 0.000f, 0.233f, 0.000f, 0.228f, 0.000f, 0.109f, 0.000f, 0.185f, 0.000f,
            0.296f, 0.000f, 0.166f, 0.000f, 0.120f, 0.000f, 0.110f, 0.000f, 0.180f, 0.000f,
            0.375f, 0.000f, 0.168f, 0.000f, 0.377f, 0.000f, 0.125f, 0.000f, 0.171f, 0.000f};

    /**
     * Flat pairs of ints: a constellation index 0..87 followed by a second value. The first
     * members never decrease, and every index from 0 to 87 appears, including Puppis (67), Serpens
     * (75) and Vela (84), which have no picture, so this table uses constellation numbers, not
     * picture numbers. A constellation can own several consecutive pairs: Andromeda (0) has five,
     * with second values 4, 7, 3, 5 and 2, Sagittarius (71) has four, and Ursa Major (82) has
     * seven. The array length must stay even for the pairing to hold.
     */
    public static final int[] lineIndices = {
            0, 4, 0, 7, 0, 3, 0, 5, 0, 2, 1, 3, 2, 4, 3, 10, 3, 2, 3, 2, 3, 2, 3, 3, 4, 10, 5, 7, 6, 4, 7, 11,
            8, 10, 8, 5, 9, 4, 10, 6, 10, 3, 11, 4, 11, 2, 12, 2, 13, 7, 13, 2, 13, 5, 14, 2, 15, 11, 16, 13,
            16, 7, 17, 5, 18, 11, 18, 2, 18, 3, 18, 3, 19, 11, 19, 2, 20, 16, 21, 6, 22, 3, 23, 4, 23, 2,
            24, 3, 25, 8, 26, 7, 27, 6, 28, 9, 28, 2, 29, 2, 29, 2, 30, 6, 30, 4, 31, 6, 32, 8, 33, 14, 33, 2,
            33, 2, 34, 3, 35, 27, 36, 3, 37, 11, 37, 2, 38, 6, 38, 4, 39, 8, 39, 2, 39, 2, 39, 8, 39, 2, 40, 6,
            41, 19, 42, 6, 43, 6, 44, 9, 44, 3, 45, 7, 45, 4, 46, 6, 47, 9, 47, 3, 48, 6, 48, 2, 49, 12, 49, 2,
            50, 7, 51, 8, 52, 4, 53, 6, 54, 5, 54, 5, 55, 7, 56, 5, 57, 4, 58, 10, 58, 6, 58, 4, 59, 8, 59, 9,
            59, 8, 59, 3, 60, 11, 61, 10, 61, 6, 62, 19, 62, 4, 62, 3, 63, 8, 64, 3, 65, 23, 65, 2, 66, 10,
            67, 9, 67, 4, 68, 4, 69, 5, 70, 3, 70, 2, 71, 5, 71, 5, 71, 19, 71, 4, 72, 3, 72, 12, 73, 4, 74, 5,
            75, 9, 75, 6, 76, 4, 77, 7, 77, 4, 77, 3, 78, 3, 79, 4, 80, 4, 81, 7, 82, 8, 82, 4, 82, 3, 82, 2,
            82, 5, 82, 4, 82, 2, 83, 8, 84, 8, 85, 8, 85, 3, 85, 4, 86, 7, 87, 5};

    /** Latin names, the subtitle of a constellation in the Chinese search list. */
    public static final String[] latinNames = {
            "Andromeda", "Antlia", "Apus", "Aquarius", "Aquila", "Ara", "Aries",
            "Auriga", "Boötes", "Caelum", "Camelopardalis", "Cancer", "Canes Venatici", "Canis Major",
            "Canis Minor", "Capricornus", "Carina", "Cassiopeia", "Centaurus", "Cepheus", "Cetus",
            "Chamaeleon", "Circinus", "Columba", "Coma Berenices", "Corona Austrina", "Corona Borealis", "Corvus",
            "Crater", "Crux", "Cygnus", "Delphinus", "Dorado", "Draco", "Equuleus",
            "Eridanus", "Fornax", "Gemini", "Grus", "Hercules", "Horologium", "Hydra",
            "Hydrus", "Indus", "Lacerta", "Leo", "Leo Minor", "Lepus", "Libra",
            "Lupus", "Lynx", "Lyra", "Mensa", "Microscopium", "Monoceros", "Musca",
            "Norma", "Octans", "Ophiuchus", "Orion", "Pavo", "Pegasus", "Perseus",
            "Phoenix", "Pictor", "Pisces", "Piscis Austrinus", "Puppis", "Pyxis", "Reticulum",
            "Sagitta", "Sagittarius", "Scorpius", "Sculptor", "Scutum", "Serpens", "Sextans",
            "Taurus", "Telescopium", "Triangulum", "Triangulum Australe", "Tucana", "Ursa Major", "Ursa Minor",
            "Vela", "Virgo", "Volans", "Vulpecula"};

    /**
     * Genitive forms, index-aligned with latinNames, so entry 58 is Ophiuchi and 59 is Orionis.
     * Some are spelled the same as the nominative, such as Camelopardalis at 10 and Puppis at 67,
     * so a text match against both arrays can hit both. Boötes and Boötis carry a diaeresis, so
     * plain ASCII input does not equal them.
     */
    public static final String[] genitiveNames = {
            "Andromedae", "Antliae", "Apodis", "Aquarii", "Aquilae", "Arae",
            "Arietis", "Aurigae", "Boötis", "Caeli", "Camelopardalis", "Cancri",
            "Canum Venaticorum", "Canis Majoris", "Canis Minoris", "Capricorni", "Carinae", "Cassiopeiae",
            "Centauri", "Cephei", "Ceti", "Chamaeleontis", "Circini", "Columbae",
            "Comae Berenices", "Coronae Austrini", "Coronae Borealis", "Corvi", "Crateris", "Crucis",
            "Cygni", "Delphini", "Doradus", "Draconis", "Equulei", "Eridani",
            "Fornacis", "Geminorum", "Gruis", "Herculis", "Horologii", "Hydrae",
            "Hydri", "Indi", "Lacertae", "Leonis", "Leonis Minoris", "Leporis",
            "Librae", "Lupi", "Lyncis", "Lyrae", "Mensae", "Microscopii",
            "Monocerotis", "Muscae", "Normae", "Octantis", "Ophiuchi", "Orionis",
            "Pavonis", "Pegasi", "Persei", "Phoenicis", "Pictoris", "Piscium",
            "Piscis Austrini", "Puppis", "Pyxidis", "Reticuli", "Sagittae", "Sagittarii",
            "Scorpii", "Sculptoris", "Scuti", "Serpentis", "Sextantis", "Tauri",
            "Telescopii", "Trianguli", "Trianguli Australis", "Tucanae", "Ursae Majoris", "Ursae Minoris",
            "Velorum", "Virginis", "Volantis", "Vulpeculae"};

    /**
     * Chinese names in the same 0..87 order, so chineseNames()[16] and englishNames()[16] both
     * name Carina. The array is private and leaves the class only through chineseNames(), which
     * returns the stored array itself.
     */
    private static final String[] chineseNames = {
            "仙女座", "唧筒座", "天燕座", "宝瓶座", "天鹰座", "天坛座", "白羊座", "御夫座", "牧夫座", "雕具座",
            "鹿豹座", "巨蟹座", "猎犬座", "大犬座", "小犬座", "摩羯座", "船底座", "仙后座", "半人马座", "仙王座",
            "鲸鱼座", "蝘蜓座", "圆规座", "天鸽座", "后发座", "南冕座", "北冕座", "乌鸦座", "巨爵座", "南十字座",
            "天鹅座", "海豚座", "剑鱼座", "天龙座", "小马座", "波江座", "天炉座", "双子座", "天鹤座", "武仙座",
            "时钟座", "长蛇座", "水蛇座", "印第安座", "蝎虎座", "狮子座", "小狮座", "天兔座", "天秤座", "豺狼座",
            "天猫座", "天琴座", "山案座", "显微镜座", "麒麟座", "苍蝇座", "矩尺座", "南极座", "蛇夫座", "猎户座",
            "孔雀座", "飞马座", "英仙座", "凤凰座", "绘架座", "双鱼座", "南鱼座", "船尾座", "罗盘座", "网罟座",
            "天箭座", "人马座", "天蝎座", "玉夫座", "盾牌座", "巨蛇座", "六分仪座", "金牛座", "望远镜座", "三角座",
            "南三角座", "杜鹃座", "大熊座", "小熊座", "船帆座", "室女座", "飞鱼座", "狐狸座"};

    /** Official areas in square degrees. */
    private static final float[] areas = {
            722.278f, 238.901f, 206.327f, 979.854f, 652.473f, 237.057f, 441.395f, 657.438f,
            906.831f, 124.865f, 756.828f, 505.872f, 465.194f, 380.118f, 183.367f, 413.947f,
            494.184f, 598.407f, 1060.422f, 587.787f, 1231.411f, 131.592f, 93.353f, 270.184f,
            386.475f, 127.696f, 178.710f, 183.801f, 282.398f, 68.447f, 803.983f, 188.549f,
            179.173f, 1082.952f, 71.641f, 1137.919f, 397.502f, 513.761f, 365.513f, 1225.148f,
            248.885f, 1302.844f, 243.035f, 294.006f, 200.688f, 946.964f, 231.956f, 290.291f,
            538.052f, 333.683f, 545.386f, 286.476f, 153.484f, 209.513f, 481.569f, 138.355f,
            165.290f, 291.045f, 948.340f, 594.120f, 377.666f, 1120.794f, 614.997f, 469.319f,
            246.739f, 889.417f, 245.375f, 673.434f, 220.833f, 113.936f, 79.932f, 867.432f,
            496.783f, 474.764f, 109.114f, 636.928f, 313.515f, 797.249f, 251.512f, 131.847f,
            109.978f, 294.557f, 1279.660f, 255.864f, 499.649f, 1294.428f, 141.354f, 268.165f};

    /** HIP numbers of the 50 brightest stars with a proper name, brightest first. */
    public static final int[] featuredStarIds = {
            32349, 30438, 69673, 71683, 91262, 24608, 24436, 37279, 7588, 27989,
            68702, 97649, 60718, 21421, 65474, 80763, 37826, 113368, 62434, 102098,
            49669, 33579, 36850, 61084, 85927, 25336, 25428, 45238, 26311, 109268,
            26727, 39953, 62956, 15863, 90185, 54061, 34444, 67301, 41037, 86228,
            28360, 82273, 31681, 42913, 100751, 11767, 30324, 46390, 9884, 50583};

    /**
     * Keplerian elements of Mercury, Venus, the Earth-Moon barycentre, Mars, Jupiter, Saturn, Uranus
     * and Neptune at J2000, each followed by its rate per Julian century: a (au), e, I, L, longitude
     * of perihelion and longitude of the ascending node (degrees). Valid 1800-2050.
     */
    private static final double[][] orbitalElements = {
            {0.38709927, 0.00000037, 0.20563593, 0.00001906, 7.00497902, -0.00594749, 252.25032350, 149472.67411175, 77.45779628, 0.16047689, 48.33076593, -0.12534081},
            {0.72333566, 0.00000390, 0.00677672, -0.00004107, 3.39467605, -0.00078890, 181.97909950, 58517.81538729, 131.60246718, 0.00268329, 76.67984255, -0.27769418},
            {1.00000261, 0.00000562, 0.01671123, -0.00004392, -0.00001531, -0.01294668, 100.46457166, 35999.37244981, 102.93768193, 0.32327364, 0.0, 0.0},
            {1.52371034, 0.00001847, 0.09339410, 0.00007882, 1.84969142, -0.00813131, -4.55343205, 19140.30268499, -23.94362959, 0.44441088, 49.55953891, -0.29257343},
            {5.20288700, -0.00011607, 0.04838624, -0.00013253, 1.30439695, -0.00183714, 34.39644051, 3034.74612775, 14.72847983, 0.21252668, 100.47390909, 0.20469106},
            {9.53667594, -0.00125060, 0.05386179, -0.00050991, 2.48599187, 0.00193609, 49.95424423, 1222.49362201, 92.59887831, -0.41897216, 113.66242448, -0.28867794},
            {19.18916464, -0.00196176, 0.04725744, -0.00004397, 0.77263783, -0.00242939, 313.23810451, 428.48202785, 170.95427630, 0.40805281, 74.01692503, 0.04240589},
            {30.06992276, 0.00026291, 0.00859048, 0.00005105, 1.77004347, 0.00035372, -55.12002969, 218.45945325, 44.96476227, -0.32241464, 131.78422574, -0.01183482}};

    /**
     * Holds 88 display strings derived from the private areas table. The static block below fills
     * them when the class initialises, which completes before any getter can return, so callers
     * never see an unfilled slot.
     */
    private static final String[] areaTexts = new String[88];

    static {
        // "area,percent": the area in square degrees and its share of the whole sky (41253).
        for (int i = 0; i < 88; i++) {
            // Locale.US pins the decimal point: under a locale that writes decimals with a comma,
            // the percent would come out as "1,75" and collide with the field separator. For
            // example, Andromeda's 722.278 prints as "722", and 722.278 × 100 / 41253 ≈ 1.7509
            // prints as "1.75", giving "722,1.75". Hydra (41) gives "1303,3.16".
            areaTexts[i] = String.format(Locale.US, "%.0f,%.2f", areas[i], areas[i] * 100f / 41253f);
        }
    }

    /**
     * Returns the live positions array, with index i starting at offset 3 * i, so Orion (59)
     * occupies 177..179. A write into the result moves that label for every reader.
     */
    public static final float[] getPositions() {
        return positions;
    }

    /**
     * Returns the shared abbreviation array itself, so a caller that sorts or edits it changes the
     * order every other table relies on.
     */
    public static final String[] abbreviations() {
        return abbreviations;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public static final String[] chineseNames() {
        return chineseNames;
    }

    /**
     * Returns latinNames, the Latin nominative names. This class holds no other set of Western
     * names, so a list built from this and chineseNames() shows Latin beside Chinese.
     */
    public static final String[] englishNames() {
        return latinNames;
    }

    /**
     * The strings are already built by the static initialiser, so no work happens here. Splitting
     * each one on its single comma gives the area and the percent, because the Locale.US formats
     * put no comma inside either number.
     */
    public static final String[] getAreaTexts() {
        return areaTexts;
    }

    public static final double[][] orbitalElements() {
        return orbitalElements;
    }
}
