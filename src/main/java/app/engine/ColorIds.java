/*
 * Holds color resource ids: five fixed as literals and five copied from the generated R.color
 * fields when this class initializes.
 */
package app.engine;

import com.beldadex.staratlas.R;

public abstract class ColorIds {

    public static int color7f0600b1 = 2131099825;
    public static int color7f06032a = 2131100458;
    public static int color7f060336 = 2131100470;
    public static int color7f060352 = 2131100498;
    public static int color7f060361 = 2131100513;

    /**
     * Renaming or removing one of these colors stops the build on its line, unlike the literal ids
     * above.
     */
    public static int calibrateHighColor = R.color.calibrateHighColor;
    public static int calibrateLowColor = R.color.calibrateLowColor;
    public static int calibrateMediumColor = R.color.calibrateMediumColor;
    public static int calibrateNoneColor = R.color.calibrateNoneColor;
    public static int dialogBackground = R.color.dialogBackground;
}
