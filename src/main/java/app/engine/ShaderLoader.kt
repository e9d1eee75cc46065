/*
 * Loads the text of every shader program from Android raw resources into one VertexShaders and one
 * FragmentShaders holder. loadResources stores the given Resources first and then calls
 * readRawResource once per field, so readRawResource works only after loadResources has begun.
 * Renderers such as MoonReflectionRenderer read these fields through RenderState.shaders when they
 * build their programs, so loading has to finish before those renderers are constructed.
 */
package app.engine

import android.content.res.Resources
import java.io.InputStreamReader

/**
 * Reads every shader source from the raw resources into the two holders; loadResources must run
 * before any field is read.
 */
class ShaderLoader {
    /**
     * Both holders start with every source empty, and loadResources fills them in place; the
     * references themselves never change.
     */
    val vertexShaders = VertexShaders()
    val fragmentShaders = FragmentShaders()
    /**
     * Null until loadResources sets it; readRawResource dereferences it with !!, so a call before
     * that throws NullPointerException.
     */
    var resources: Resources? = null

    // Joins all lines of the raw resource without separators
    fun readRawResource(id: Int): String {
        // An id with no raw resource makes openRawResource throw Resources.NotFoundException,
        // which stops loadResources part way through.
        val stream = resources!!.openRawResource(id)
        return InputStreamReader(stream).readLines().joinToString("")
    }

    fun loadResources(res: Resources) {
        resources = res
        // Vertex sources come from RawIds.text01 to text19 and fragment sources from label1 to
        // label19, assigned to fields of the same names in the same order, so the vertex and
        // fragment field of one name together make one program.
        vertexShaders.starField = readRawResource(RawIds.text01)
        vertexShaders.selection = readRawResource(RawIds.text02)
        vertexShaders.plainLine = readRawResource(RawIds.text03)
        vertexShaders.sun = readRawResource(RawIds.text04)
        vertexShaders.moon = readRawResource(RawIds.text05)
        vertexShaders.planet = readRawResource(RawIds.text06)
        vertexShaders.solarName = readRawResource(RawIds.text07)
        vertexShaders.label = readRawResource(RawIds.text08)
        vertexShaders.constellationLine = readRawResource(RawIds.text09)
        vertexShaders.picture = readRawResource(RawIds.text10)
        vertexShaders.starPoint = readRawResource(RawIds.text11)
        vertexShaders.compass = readRawResource(RawIds.text12)
        vertexShaders.pulse = readRawResource(RawIds.text13)
        vertexShaders.milkyWay = readRawResource(RawIds.text14)
        vertexShaders.atmosphere = readRawResource(RawIds.text15)
        vertexShaders.constellationReflection = readRawResource(RawIds.text16)
        vertexShaders.sunReflection = readRawResource(RawIds.text17)
        vertexShaders.moonReflection = readRawResource(RawIds.text18)
        vertexShaders.ocean = readRawResource(RawIds.text19)
        fragmentShaders.starField = readRawResource(RawIds.label1)
        fragmentShaders.selection = readRawResource(RawIds.label2)
        fragmentShaders.plainLine = readRawResource(RawIds.label3)
        fragmentShaders.sun = readRawResource(RawIds.label4)
        fragmentShaders.moon = readRawResource(RawIds.label5)
        fragmentShaders.planet = readRawResource(RawIds.label6)
        fragmentShaders.solarName = readRawResource(RawIds.label7)
        fragmentShaders.label = readRawResource(RawIds.label8)
        fragmentShaders.constellationLine = readRawResource(RawIds.label9)
        fragmentShaders.picture = readRawResource(RawIds.label10)
        fragmentShaders.starPoint = readRawResource(RawIds.label11)
        fragmentShaders.compass = readRawResource(RawIds.label12)
        fragmentShaders.pulse = readRawResource(RawIds.label13)
        fragmentShaders.milkyWay = readRawResource(RawIds.label14)
        fragmentShaders.atmosphere = readRawResource(RawIds.label15)
        fragmentShaders.constellationReflection = readRawResource(RawIds.label16)
        fragmentShaders.sunReflection = readRawResource(RawIds.label17)
        fragmentShaders.moonReflection = readRawResource(RawIds.label18)
        fragmentShaders.ocean = readRawResource(RawIds.label19)
    }
}
