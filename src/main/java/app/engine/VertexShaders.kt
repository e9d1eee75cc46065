/*
 * Holds vertex shader source text as one mutable string per GL program. loadResources fills the
 * properties from text01 through text19 in declaration order, and a renderer passes one of them,
 * such as label, with its fragment twin to GlUtils.createProgram.
 */
package app.engine

/**
 * The vertex shader sources, one per program, all empty until ShaderLoader reads them.
 */
class VertexShaders {
    var starField: String = ""
    var selection: String = ""
    var plainLine: String = ""
    var sun: String = ""
    var moon: String = ""
    var planet: String = ""
    var solarName: String = ""
    var label: String = ""
    var constellationLine: String = ""
    var picture: String = ""
    var starPoint: String = ""
    var compass: String = ""
    var pulse: String = ""
    var milkyWay: String = ""
    var atmosphere: String = ""
    var constellationReflection: String = ""
    var sunReflection: String = ""
    var moonReflection: String = ""
    var ocean: String = ""
}
