package app.engine

/**
 * Nineteen independent text fields, each starting as an empty string and freely reassignable.
 */
class Labels {
    var text1 = ""
    var text2 = ""
    var text3 = ""
    var text4 = ""
    var text5 = ""
    var text6 = ""
    var text7 = ""
    var text8 = ""
    var text9 = ""
    var text10 = ""
    var text11 = ""
    var text12 = ""
    var text13 = ""
    var text14 = ""
    var text15 = ""
    var text16 = ""
    var text17 = ""
    var text18 = ""
    var text19 = ""
}
