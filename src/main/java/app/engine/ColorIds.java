package app.engine;

/**
 * Each value equals the hex in its name, for example 0x7f0600b1 = 2131099825.
 */
public abstract class ColorIds {

    public static int color7f0600b1 = 2131099825;
    public static int color7f06032a = 2131100458;
    public static int color7f060336 = 2131100470;
    public static int color7f060352 = 2131100498;
    public static int color7f060361 = 2131100513;
}
