/*
 * Holds layout resource ids: eight fixed literal ints and twenty copied from the generated
 * R.layout class when this class initializes.
 */
package app.engine;

import com.beldadex.staratlas.R;

public abstract class LayoutIds {

    /**
     * These eight literals do not follow R, so a regenerated resource table can leave them naming
     * a different layout or none; inflating an id that is absent throws
     * Resources.NotFoundException.
     */
    public static int layout7f030001 = 2130903041;
    public static int layout7f030002 = 2130903042;
    public static int layout7f030003 = 2130903043;
    public static int layout7f030004 = 2130903044;
    public static int layout7f030005 = 2130903045;
    public static int layout7f030006 = 2130903046;
    public static int layout7f030007 = 2130903047;
    public static int layout7f030008 = 2130903048;

    public static int about = R.layout.about;
    public static int cityConfirmDialog = R.layout.city_confirm_dialog;
    public static int citySelect = R.layout.city_select;
    public static int compassCalibrateDialog = R.layout.compass_calibrate_dialog;
    public static int detail = R.layout.detail;
    public static int docs = R.layout.docs;
    public static int initDialog = R.layout.init_dialog;
    public static int locationInputDialog = R.layout.location_input_dialog;
    public static int locationSelect = R.layout.location_select;
    public static int timezonesDialog = R.layout.timezones_dialog;
    /**
     * These five use upper-case names yet are as reassignable as the rest; each maps to the
     * lower-case layout of the same word, for example MAIN to R.layout.main and SPLASH to
     * R.layout.splash.
     */
    public static int MAIN = R.layout.main;
    public static int SEARCH = R.layout.search;
    public static int SETTINGS = R.layout.settings;
    public static int SPLASH = R.layout.splash;
    public static int TIME = R.layout.time;
    public static int cityListHeader = R.layout.city_list_header;
    public static int cityListItem = R.layout.city_list_item;
    public static int detailListItem = R.layout.detail_list_item;
    public static int searchListFooter = R.layout.search_list_footer;
    public static int searchListItem = R.layout.search_list_item;
}
