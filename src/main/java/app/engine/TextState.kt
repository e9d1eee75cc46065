package app.engine

/**
 * Holds nineteen mutable strings, all empty at construction; the class itself gives them no
 * behaviour.
 */
class TextState {
    var text01: String = ""
    var text02: String = ""
    var text03: String = ""
    var text04: String = ""
    var text05: String = ""
    var text06: String = ""
    var text07: String = ""
    var text08: String = ""
    var text09: String = ""
    var text10: String = ""
    var text11: String = ""
    var text12: String = ""
    var text13: String = ""
    var text14: String = ""
    var text15: String = ""
    var text16: String = ""
    var text17: String = ""
    var text18: String = ""
    var text19: String = ""
}
