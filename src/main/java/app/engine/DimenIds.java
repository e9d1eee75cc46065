/*
 * Holds dimension resource ids as reassignable static int literals; no field depends on another,
 * so the unsorted declaration order has no effect.
 */
package app.engine;

/**
 * Abstract and made only of static fields, so it works as a namespace; because none is final, the
 * compiler reads each field at run time rather than inlining the literal.
 */
public abstract class DimenIds {

    /**
     * Each literal is fixed in this source, so if the resource table is regenerated with different
     * ids these keep the old values and no compile error flags it; a lookup such as
     * Resources.getDimension with an id the package does not hold throws
     * Resources.NotFoundException.
     */
    public static int dimen7f1000dd = 2131755229;
    public static int dimen7f1000de = 2131755230;
    public static int dimen7f1000f0 = 2131755248;
    public static int dimen7f1000f7 = 2131755255;
    public static int dimen7f1000fb = 2131755259;
    public static int dimen7f100101 = 2131755265;
    public static int dimen7f100102 = 2131755266;
    public static int dimen7f100104 = 2131755268;
    public static int dimen7f100105 = 2131755269;
    public static int dimen7f10011c = 2131755292;
    public static int dimen7f100176 = 2131755382;
    public static int dimen7f100177 = 2131755383;
    public static int dimen7f100179 = 2131755385;
    public static int dimen7f10017c = 2131755388;
    public static int dimen7f100184 = 2131755396;
    public static int dimen7f100185 = 2131755397;
    public static int dimen7f100186 = 2131755398;
    public static int dimen7f100187 = 2131755399;
    public static int dimen7f100189 = 2131755401;
    public static int dimen7f10018a = 2131755402;
    public static int dimen7f100191 = 2131755409;
    public static int dimen7f100195 = 2131755413;
    public static int dimen7f100196 = 2131755414;
    public static int dimen7f100197 = 2131755415;
    public static int dimen7f100198 = 2131755416;
    public static int dimen7f10019f = 2131755423;
    /**
     * Declaration order stops following value from here on; static initialization runs top to
     * bottom, but each value is a standalone literal, so moving these lines changes no result.
     */
    public static int dimen7f10001d = 2131755037;
    public static int dimen7f1001d5 = 2131755477;
    public static int dimen7f10001e = 2131755038;
    public static int dimen7f1001d6 = 2131755478;
    public static int dimen7f10001f = 2131755039;
    public static int dimen7f100020 = 2131755040;
    public static int dimen7f100021 = 2131755041;
    public static int dimen7f100022 = 2131755042;
    public static int dimen7f100023 = 2131755043;
    public static int dimen7f100026 = 2131755046;
    public static int dimen7f1000a8 = 2131755176;
    public static int dimen7f1000aa = 2131755178;
    public static int dimen7f1000ab = 2131755179;
    public static int dimen7f1000ae = 2131755182;
    public static int dimen7f1000af = 2131755183;
    public static int dimen7f1000b7 = 2131755191;
    public static int dimen7f1000c7 = 2131755207;
    public static int dimen7f1000cc = 2131755212;
    public static int dimen7f1000cd = 2131755213;
    public static int dimen7f1000ce = 2131755214;
    public static int dimen7f1000cf = 2131755215;
    public static int dimen7f1000d0 = 2131755216;
    public static int dimen7f1000d1 = 2131755217;
    public static int dimen7f1000d2 = 2131755218;
    public static int dimen7f1000d3 = 2131755219;
    public static int dimen7f1000d4 = 2131755220;
    public static int dimen7f1000db = 2131755227;
    public static int dimen7f1000dc = 2131755228;
}
