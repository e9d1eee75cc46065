/*
 * Holds drawable resource ids for the rest of the program: 101 literal ints and three fields
 * copied from the generated R.drawable class, all public, static and reassignable.
 */
package app.engine;

import com.beldadex.staratlas.R;

/**
 * Abstract with nothing but static fields, so it serves only as a namespace; since no field is
 * final, values are read at run time, and any class can overwrite one, changing what every later
 * reader gets.
 */
public abstract class DrawableIds {

    /**
     * The literal block alternates between two runs of ids; each line stands alone, so lines can
     * be moved without affecting the others, though deleting one breaks every reader that names
     * it.
     */
    public static int drawable7f08015b = 2131231067;
    public static int drawable7f080216 = 2131231254;
    public static int drawable7f08015c = 2131231068;
    public static int drawable7f080217 = 2131231255;
    public static int drawable7f08015d = 2131231069;
    public static int drawable7f080218 = 2131231256;
    public static int drawable7f08015e = 2131231070;
    public static int drawable7f080219 = 2131231257;
    public static int drawable7f08015f = 2131231071;
    public static int drawable7f08021a = 2131231258;
    public static int drawable7f080160 = 2131231072;
    public static int drawable7f08021b = 2131231259;
    public static int drawable7f080161 = 2131231073;
    public static int drawable7f08021c = 2131231260;
    public static int drawable7f080162 = 2131231074;
    public static int drawable7f08021e = 2131231262;
    public static int drawable7f080169 = 2131231081;
    public static int drawable7f080220 = 2131231264;
    public static int drawable7f08016a = 2131231082;
    public static int drawable7f080221 = 2131231265;
    public static int drawable7f08016c = 2131231084;
    public static int drawable7f080226 = 2131231270;
    public static int drawable7f08016d = 2131231085;
    public static int drawable7f080227 = 2131231271;
    public static int drawable7f08016e = 2131231086;
    public static int drawable7f08022d = 2131231277;
    public static int drawable7f080188 = 2131231112;
    public static int drawable7f08022e = 2131231278;
    public static int drawable7f080189 = 2131231113;
    public static int drawable7f080241 = 2131231297;
    public static int drawable7f08018a = 2131231114;
    public static int drawable7f080242 = 2131231298;
    public static int drawable7f08018b = 2131231115;
    public static int drawable7f080243 = 2131231299;
    public static int drawable7f08018c = 2131231116;
    public static int drawable7f080244 = 2131231300;
    public static int drawable7f08018d = 2131231117;
    public static int drawable7f080245 = 2131231301;
    public static int drawable7f0801a8 = 2131231144;
    public static int drawable7f080246 = 2131231302;
    public static int drawable7f0801a9 = 2131231145;
    public static int drawable7f080247 = 2131231303;
    public static int drawable7f0801ae = 2131231150;
    public static int drawable7f080248 = 2131231304;
    public static int drawable7f0801af = 2131231151;
    public static int drawable7f080249 = 2131231305;
    public static int drawable7f0801b0 = 2131231152;
    public static int drawable7f0801b1 = 2131231153;
    public static int drawable7f0801b2 = 2131231154;
    /**
     * If the packaged resources no longer hold one of these ids, a drawable lookup such as
     * Resources.getDrawable throws Resources.NotFoundException instead of returning null, so a
     * stale literal fails at the point of use rather than at build time.
     */
    public static int drawable7f080079 = 2131230841;
    public static int drawable7f0801b3 = 2131231155;
    public static int drawable7f08007a = 2131230842;
    public static int drawable7f0801b4 = 2131231156;
    public static int drawable7f080130 = 2131231024;
    public static int drawable7f0801b5 = 2131231157;
    public static int drawable7f080131 = 2131231025;
    public static int drawable7f0801b6 = 2131231158;
    public static int drawable7f080132 = 2131231026;
    public static int drawable7f0801b7 = 2131231159;
    public static int drawable7f080133 = 2131231027;
    public static int drawable7f0801c4 = 2131231172;
    public static int drawable7f080134 = 2131231028;
    public static int drawable7f0801cf = 2131231183;
    public static int drawable7f080135 = 2131231029;
    public static int drawable7f0801d0 = 2131231184;
    public static int drawable7f080136 = 2131231030;
    public static int drawable7f0801d1 = 2131231185;
    public static int drawable7f080139 = 2131231033;
    public static int drawable7f0801d2 = 2131231186;
    public static int drawable7f080143 = 2131231043;
    public static int drawable7f0801d3 = 2131231187;
    public static int drawable7f080144 = 2131231044;
    public static int drawable7f0801d4 = 2131231188;
    public static int drawable7f080145 = 2131231045;
    public static int drawable7f0801fa = 2131231226;
    /**
     * All 104 fields are set in textual order when the class is first used, the first read of any
     * of them triggering initialization; none refers to another, so nothing here can observe a
     * field before it is set.
     */
    public static int drawable7f080146 = 2131231046;
    public static int drawable7f0801fc = 2131231228;
    public static int drawable7f080147 = 2131231047;
    public static int drawable7f0801fd = 2131231229;
    public static int drawable7f080148 = 2131231048;
    public static int drawable7f08020b = 2131231243;
    public static int drawable7f080149 = 2131231049;
    public static int drawable7f08020c = 2131231244;
    public static int drawable7f08014a = 2131231050;
    public static int drawable7f08020d = 2131231245;
    public static int drawable7f08014b = 2131231051;
    public static int drawable7f08020e = 2131231246;
    public static int drawable7f08014c = 2131231052;
    public static int drawable7f08020f = 2131231247;
    public static int drawable7f08014d = 2131231053;
    public static int drawable7f080210 = 2131231248;
    public static int drawable7f08014e = 2131231054;
    public static int drawable7f080211 = 2131231249;
    public static int drawable7f080150 = 2131231056;
    public static int drawable7f080212 = 2131231250;
    public static int drawable7f080151 = 2131231057;
    public static int drawable7f080213 = 2131231251;
    public static int drawable7f080152 = 2131231058;
    public static int drawable7f080214 = 2131231252;
    public static int drawable7f080153 = 2131231059;
    public static int drawable7f080215 = 2131231253;

    /**
     * The field name differs from the resource name: the drawable is called calibrate, so search
     * for that name when tracing it in the resource files.
     */
    public static int calibrateAnimation = R.drawable.calibrate;
    /**
     * pause and play stay in step with the R class: renaming or removing either drawable stops
     * compilation here, whereas a stale literal above compiles and only fails when looked up.
     */
    public static int pause = R.drawable.pause;
    public static int play = R.drawable.play;
}
