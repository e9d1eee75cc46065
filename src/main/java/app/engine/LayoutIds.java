package app.engine;

/**
 * Each value is the hex in its field name written in decimal, for example 0x7f030001 = 2130903041.
 */
public abstract class LayoutIds {

    public static int layout7f030001 = 2130903041;
    public static int layout7f030002 = 2130903042;
    public static int layout7f030003 = 2130903043;
    public static int layout7f030004 = 2130903044;
    public static int layout7f030005 = 2130903045;
    public static int layout7f030006 = 2130903046;
    public static int layout7f030007 = 2130903047;
    public static int layout7f030008 = 2130903048;
}
