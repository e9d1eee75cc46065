package app.engine

import android.content.res.Resources
import java.io.InputStreamReader

/**
 * Reads every raw text resource into the two holders; loadResources must run before any field is
 * read.
 */
class ConfigLoader {
    val settings = TextState()
    val stateHolder = Labels()
    var resources: Resources? = null

    // Joins all lines of the raw resource without separators
    fun readRawResource(id: Int): String {
        // Throws a NullPointerException if resources has not been set yet; loadResources assigns
        // it before the first read.
        val stream = resources!!.openRawResource(id)
        // readLines strips line terminators, so a resource holding "ab\ncd" becomes "abcd". Text
        // meant to keep line breaks must encode them some other way.
        return InputStreamReader(stream).readLines().joinToString("")
    }

    fun loadResources(res: Resources) {
        // Must precede the reads below, which dereference resources with !!.
        resources = res
        settings.text01 = readRawResource(RawIds.text01)
        settings.text02 = readRawResource(RawIds.text02)
        settings.text03 = readRawResource(RawIds.text03)
        settings.text04 = readRawResource(RawIds.text04)
        settings.text05 = readRawResource(RawIds.text05)
        settings.text06 = readRawResource(RawIds.text06)
        settings.text07 = readRawResource(RawIds.text07)
        settings.text08 = readRawResource(RawIds.text08)
        settings.text09 = readRawResource(RawIds.text09)
        settings.text10 = readRawResource(RawIds.text10)
        settings.text11 = readRawResource(RawIds.text11)
        settings.text12 = readRawResource(RawIds.text12)
        settings.text13 = readRawResource(RawIds.text13)
        settings.text14 = readRawResource(RawIds.text14)
        settings.text15 = readRawResource(RawIds.text15)
        settings.text16 = readRawResource(RawIds.text16)
        settings.text17 = readRawResource(RawIds.text17)
        settings.text18 = readRawResource(RawIds.text18)
        settings.text19 = readRawResource(RawIds.text19)
        stateHolder.text1 = readRawResource(RawIds.label1)
        stateHolder.text2 = readRawResource(RawIds.label2)
        stateHolder.text3 = readRawResource(RawIds.label3)
        stateHolder.text4 = readRawResource(RawIds.label4)
        stateHolder.text5 = readRawResource(RawIds.label5)
        stateHolder.text6 = readRawResource(RawIds.label6)
        stateHolder.text7 = readRawResource(RawIds.label7)
        stateHolder.text8 = readRawResource(RawIds.label8)
        stateHolder.text9 = readRawResource(RawIds.label9)
        stateHolder.text10 = readRawResource(RawIds.label10)
        stateHolder.text11 = readRawResource(RawIds.label11)
        stateHolder.text12 = readRawResource(RawIds.label12)
        stateHolder.text13 = readRawResource(RawIds.label13)
        stateHolder.text14 = readRawResource(RawIds.label14)
        stateHolder.text15 = readRawResource(RawIds.label15)
        stateHolder.text16 = readRawResource(RawIds.label16)
        stateHolder.text17 = readRawResource(RawIds.label17)
        stateHolder.text18 = readRawResource(RawIds.label18)
        stateHolder.text19 = readRawResource(RawIds.label19)
    }
}
