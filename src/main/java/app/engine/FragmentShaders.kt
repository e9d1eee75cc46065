package app.engine

/**
 * The fragment shader sources, one per program, all empty until ShaderLoader reads them.
 */
class FragmentShaders {
    var starField = ""
    var selection = ""
    var plainLine = ""
    var sun = ""
    var moon = ""
    var planet = ""
    var solarName = ""
    var label = ""
    var constellationLine = ""
    var picture = ""
    var starPoint = ""
    var compass = ""
    var pulse = ""
    var milkyWay = ""
    var atmosphere = ""
    var constellationReflection = ""
    var sunReflection = ""
    var moonReflection = ""
    var ocean = ""
}
