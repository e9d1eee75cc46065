/*
 * Holds animation resource ids as reassignable static int literals, so none of them changes when
 * the generated R class is rebuilt.
 */
package app.engine;

/**
 * Abstract with only static members, so it cannot be instantiated directly; because no field is
 * final, javac does not inline the values and every reader fetches the current one at run time.
 */
public abstract class AnimIds {

    public static int anim7f0c001c = 2131492892;
    public static int anim7f0c0087 = 2131492999;
    public static int anim7f0c0088 = 2131493000;
    public static int anim7f0c0089 = 2131493001;
    public static int anim7f0c008a = 2131493002;
    public static int anim7f0c008b = 2131493003;
    public static int anim7f0c009c = 2131493020;
    public static int anim7f0c009d = 2131493021;
    public static int anim7f0c009f = 2131493023;
    public static int anim7f0c00a2 = 2131493026;
    public static int anim7f0c00a3 = 2131493027;
    public static int anim7f0c00a4 = 2131493028;
    public static int anim7f0c00aa = 2131493034;
    public static int anim7f0c00df = 2131493087;
    public static int anim7f0c00e0 = 2131493088;
    public static int anim7f0c00e1 = 2131493089;
    public static int anim7f0c00e5 = 2131493093;
    public static int anim7f0c00e6 = 2131493094;
    public static int anim7f0c00e8 = 2131493096;
    public static int anim7f0c00e9 = 2131493097;
}
