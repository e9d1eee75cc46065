/*
 * Holds view ids: 118 fixed literal ints followed by 118 fields copied from the generated R.id
 * class at class initialization, the latter grouped by name prefix, and all of them reassignable.
 */
package app.engine;

import com.beldadex.staratlas.R;

/**
 * Abstract namespace of static fields only; no field is final, so each read fetches the current
 * value, and any code can overwrite an id, changing what every later caller reads.
 */
public abstract class ViewIds {

    /**
     * A literal id keeps its value when the resource table is regenerated, with no compile error;
     * findViewById given an id the current hierarchy lacks returns null rather than throwing, so a
     * stale literal shows up as a null view at the point of use.
     */
    public static int view7f0901b5 = 2131296693;
    public static int view7f090280 = 2131296896;
    public static int view7f0901b6 = 2131296694;
    public static int view7f0902d0 = 2131296976;
    public static int view7f0901b7 = 2131296695;
    public static int view7f0902d1 = 2131296977;
    public static int view7f0901b8 = 2131296696;
    public static int view7f0902d2 = 2131296978;
    public static int view7f0901b9 = 2131296697;
    public static int view7f0902d3 = 2131296979;
    public static int view7f0901ba = 2131296698;
    public static int view7f0902d4 = 2131296980;
    public static int view7f0901bb = 2131296699;
    public static int view7f0902d5 = 2131296981;
    public static int view7f0901bc = 2131296700;
    public static int view7f0902d9 = 2131296985;
    public static int view7f0901bd = 2131296701;
    public static int view7f0902f8 = 2131297016;
    public static int view7f0901be = 2131296702;
    public static int view7f090310 = 2131297040;
    public static int view7f0901bf = 2131296703;
    public static int view7f090315 = 2131297045;
    public static int view7f0901c0 = 2131296704;
    public static int view7f090316 = 2131297046;
    public static int view7f0901ce = 2131296718;
    public static int view7f090317 = 2131297047;
    public static int view7f0901cf = 2131296719;
    public static int view7f090318 = 2131297048;
    public static int view7f0901d0 = 2131296720;
    public static int view7f090319 = 2131297049;
    public static int view7f0901d5 = 2131296725;
    public static int view7f09031a = 2131297050;
    public static int view7f0901d6 = 2131296726;
    public static int view7f090325 = 2131297061;
    public static int view7f0901d7 = 2131296727;
    public static int view7f090326 = 2131297062;
    public static int view7f0901d8 = 2131296728;
    public static int view7f090327 = 2131297063;
    public static int view7f0901d9 = 2131296729;
    public static int view7f090328 = 2131297064;
    public static int view7f0901e0 = 2131296736;
    public static int view7f09033d = 2131297085;
    public static int view7f0901e1 = 2131296737;
    public static int view7f090348 = 2131297096;
    public static int view7f0901ef = 2131296751;
    public static int view7f090349 = 2131297097;
    public static int view7f0901f3 = 2131296755;
    public static int view7f090355 = 2131297109;
    public static int view7f0901f6 = 2131296758;
    public static int view7f090366 = 2131297126;
    public static int view7f090204 = 2131296772;
    public static int view7f090367 = 2131297127;
    /**
     * Declaration order here follows neither name nor value and carries no meaning, since every
     * initializer is a standalone literal.
     */
    public static int view7f090030 = 2131296304;
    public static int view7f090205 = 2131296773;
    public static int view7f090368 = 2131297128;
    public static int view7f090031 = 2131296305;
    public static int view7f090206 = 2131296774;
    public static int view7f090369 = 2131297129;
    public static int view7f09018a = 2131296650;
    public static int view7f090207 = 2131296775;
    public static int view7f09036b = 2131297131;
    public static int view7f09018c = 2131296652;
    public static int view7f090208 = 2131296776;
    public static int view7f09036f = 2131297135;
    public static int view7f090193 = 2131296659;
    public static int view7f090211 = 2131296785;
    public static int view7f090370 = 2131297136;
    public static int view7f09019f = 2131296671;
    public static int view7f090212 = 2131296786;
    public static int view7f090371 = 2131297137;
    public static int view7f0901a0 = 2131296672;
    public static int view7f090213 = 2131296787;
    public static int view7f090372 = 2131297138;
    public static int view7f0901a1 = 2131296673;
    public static int view7f090214 = 2131296788;
    public static int view7f090373 = 2131297139;
    public static int view7f0901a2 = 2131296674;
    public static int view7f090215 = 2131296789;
    public static int view7f090374 = 2131297140;
    public static int view7f0901a3 = 2131296675;
    public static int view7f090216 = 2131296790;
    public static int view7f090375 = 2131297141;
    public static int view7f0901a4 = 2131296676;
    public static int view7f090217 = 2131296791;
    public static int view7f090377 = 2131297143;
    public static int view7f0901a5 = 2131296677;
    public static int view7f090218 = 2131296792;
    public static int view7f090378 = 2131297144;
    public static int view7f0901a6 = 2131296678;
    public static int view7f090219 = 2131296793;
    public static int view7f090383 = 2131297155;
    public static int view7f0901a7 = 2131296679;
    public static int view7f09021a = 2131296794;
    public static int view7f0903ae = 2131297198;
    public static int view7f0901a8 = 2131296680;
    public static int view7f09021b = 2131296795;
    public static int view7f0901a9 = 2131296681;
    public static int view7f09021c = 2131296796;
    public static int view7f0901aa = 2131296682;
    public static int view7f090257 = 2131296855;
    public static int view7f0901ab = 2131296683;
    public static int view7f090258 = 2131296856;
    public static int view7f0901ac = 2131296684;
    public static int view7f090259 = 2131296857;
    public static int view7f0901ad = 2131296685;
    public static int view7f09025a = 2131296858;
    public static int view7f0901ae = 2131296686;
    public static int view7f09025b = 2131296859;
    public static int view7f0901af = 2131296687;
    public static int view7f090265 = 2131296869;
    public static int view7f0901b0 = 2131296688;
    public static int view7f090266 = 2131296870;
    public static int view7f0901b2 = 2131296690;
    public static int view7f090267 = 2131296871;
    public static int view7f0901b3 = 2131296691;
    public static int view7f090268 = 2131296872;
    public static int view7f0901b4 = 2131296692;
    public static int view7f090278 = 2131296888;

    /**
     * From here on each value comes from R.id by name, so deleting or renaming a view id stops
     * compilation on its line instead of failing at run time; an R.id value exists once per name
     * across all layouts, so one field serves every layout that declares that id. Upper-case and
     * camelCase names are mixed but behave alike.
     */
    public static int ACTION_BUTTON = R.id.actionButton;
    public static int FIRST_ICON_BUTTON = R.id.firstIconButton;
    public static int SECOND_ICON_BUTTON = R.id.secondIconButton;
    public static int THIRD_ICON_BUTTON = R.id.thirdIconButton;
    public static int FOURTH_ICON_BUTTON = R.id.fourthIconButton;
    public static int SECONDARY_BUTTON = R.id.secondaryButton;
    /**
     * SEARCH_INPUT reads R.id.starNameInput, not a resource named after search, so trace it by
     * that name.
     */
    public static int CLOSE_SEARCH = R.id.closeSearch;
    public static int RESULTS_LIST = R.id.resultsList;
    public static int SEARCH_INPUT = R.id.starNameInput;
    /**
     * The field name and resource name differ: SETTINGS_BACK_ICON reads R.id.closeSettings.
     */
    public static int SETTINGS_BACK_ICON = R.id.closeSettings;
    public static int VOLUME_SEEK_BAR = R.id.volumeSeekBar;
    /**
     * SPLASH_LAYOUT reads R.id.splashAdContainer, so trace it by that resource name.
     */
    public static int SPLASH_LAYOUT = R.id.splashAdContainer;
    public static int PROGRESS_SEEK_BAR = R.id.progressSeekBar;
    /**
     * Seventeen switch ids run from here to AUTO_LOCATION_SWITCH, eleven of them DISPLAY_ toggles;
     * each field name is the upper-case form of its resource name, for example
     * DISPLAY_OCEAN_SWITCH for displayOceanSwitch.
     */
    public static int ONLY_SHOW_CENTER_STE_SWITCH = R.id.onlyShowCenterSteSwitch;
    public static int TEXT_DIRECTION_GRAVITY_SWITCH = R.id.textDirectionGravitySwitch;
    public static int STARS_SHINING_SWITCH = R.id.starsShiningSwitch;
    public static int AUTO_HIDE_BUTTONS_SWITCH = R.id.autoHideButtonsSwitch;
    public static int DISPLAY_SOLAR_SWITCH = R.id.displaySolarSwitch;
    public static int DISPLAY_MILKY_WAY_SWITCH = R.id.displayMilkyWaySwitch;
    public static int DISPLAY_STAR_NAME_SWITCH = R.id.displayStarNameSwitch;
    public static int DISPLAY_STE_SHAPE_SWITCH = R.id.displaySteShapeSwitch;
    public static int DISPLAY_STE_NAME_SWITCH = R.id.displaySteNameSwitch;
    public static int DISPLAY_STE_PIC_SWITCH = R.id.displayStePicSwitch;
    public static int DISPLAY_ECLIPTIC_SWITCH = R.id.displayEclipticSwitch;
    public static int DISPLAY_ATMOSPHERE_SWITCH = R.id.displayAtmosphereSwitch;
    public static int DISPLAY_OCEAN_SWITCH = R.id.displayOceanSwitch;
    public static int DISPLAY_DIRECTION_SWITCH = R.id.displayDirectionSwitch;
    public static int DISPLAY_HORIZON_SWITCH = R.id.displayHorizonSwitch;
    public static int PLAY_BACKGROUND_MUSIC_SWITCH = R.id.playBackgroundMusicSwitch;
    public static int AUTO_LOCATION_SWITCH = R.id.autoLocationSwitch;
    /**
     * DOC_PAGE_ONE_BUTTON comes before DOC_PAGE_ZERO_BUTTON here, which has no effect because each
     * line stands alone.
     */
    public static int LOCATION_INPUT_BUTTON = R.id.locationInputButton;
    public static int CITY_PICKER_BUTTON = R.id.cityPickerButton;
    public static int DOC_PAGE_ONE_BUTTON = R.id.docPageOneButton;
    public static int DOC_PAGE_ZERO_BUTTON = R.id.docPageZeroButton;
    public static int ABOUT_BUTTON = R.id.aboutButton;
    public static int LOCATION_SUMMARY = R.id.locationSummary;
    public static int MAGNITUDE_TEXT = R.id.magnitudeText;
    public static int FOLLOW_CURRENT_ZONE_CHECK = R.id.followCurrentZoneCheck;
    public static int FOLLOW_LOCATION_ZONE_CHECK = R.id.followLocationZoneCheck;
    public static int MANUAL_ZONE_CHECK = R.id.manualZoneCheck;
    public static int PLAY_PAUSE = R.id.playPause;
    public static int RESET = R.id.reset;
    /**
     * Twelve step ids follow, an UP and a DOWN for each of six units in the order year, month,
     * day, hour, minute, second; the TEXT ids after them keep the same unit order, so for hour,
     * the fourth unit, HOUR_UP is the seventh step field and HOUR_TEXT the fourth text field.
     */
    public static int YEAR_UP = R.id.yearUp;
    public static int YEAR_DOWN = R.id.yearDown;
    public static int MONTH_UP = R.id.monthUp;
    public static int MONTH_DOWN = R.id.monthDown;
    public static int DAY_UP = R.id.dayUp;
    public static int DAY_DOWN = R.id.dayDown;
    public static int HOUR_UP = R.id.hourUp;
    public static int HOUR_DOWN = R.id.hourDown;
    public static int MINUTE_UP = R.id.minuteUp;
    public static int MINUTE_DOWN = R.id.minuteDown;
    public static int SECOND_UP = R.id.secondUp;
    public static int SECOND_DOWN = R.id.secondDown;
    public static int YEAR_TEXT = R.id.yearText;
    public static int MONTH_TEXT = R.id.monthText;
    public static int DAY_TEXT = R.id.dayText;
    public static int HOUR_TEXT = R.id.hourText;
    public static int MINUTE_TEXT = R.id.minuteText;
    public static int SECOND_TEXT = R.id.secondText;
    /**
     * SPEED_TEXT is the only text id in this block without an UP and DOWN pair.
     */
    public static int SPEED_TEXT = R.id.speedText;
    /**
     * From here names copy the resource names exactly and are sorted by name, covering the about,
     * city confirm, city select, compass calibrate, detail, docs, init, location input, location
     * select, search, text detail and timezones prefixes; a new id keeps the block searchable only
     * if placed at its sorted position.
     */
    public static int aboutBackIcon = R.id.aboutBackIcon;
    public static int aboutFifthText = R.id.aboutFifthText;
    public static int aboutFourthText = R.id.aboutFourthText;
    public static int aboutSecondText = R.id.aboutSecondText;
    public static int aboutThirdText = R.id.aboutThirdText;
    public static int buttonSearchItem = R.id.buttonSearchItem;
    public static int cityConfirmFourthText = R.id.cityConfirmFourthText;
    public static int cityConfirmListLayout = R.id.cityConfirmListLayout;
    public static int cityConfirmSecondText = R.id.cityConfirmSecondText;
    public static int cityConfirmThirdText = R.id.cityConfirmThirdText;
    public static int cityNameItem = R.id.cityNameItem;
    public static int citySelectBackIcon = R.id.citySelectBackIcon;
    public static int citySelectRecyclerView = R.id.citySelectRecyclerView;
    public static int citySelectSearchInput = R.id.citySelectSearchInput;
    public static int compassCalibrateFourthText = R.id.compassCalibrateFourthText;
    public static int compassCalibrateIconView = R.id.compassCalibrateIconView;
    public static int compassCalibrateSecondText = R.id.compassCalibrateSecondText;
    public static int compassCalibrateThirdText = R.id.compassCalibrateThirdText;
    public static int detailActionButton = R.id.detailActionButton;
    public static int detailFifthText = R.id.detailFifthText;
    public static int detailFourthText = R.id.detailFourthText;
    public static int detailIconView = R.id.detailIconView;
    public static int detailRecyclerView = R.id.detailRecyclerView;
    public static int detailThirdText = R.id.detailThirdText;
    public static int detailTopText = R.id.detailTopText;
    /**
     * detail_divider is the only snake_case name in this block; it sorts after detailTopText
     * because an underscore comes after the upper-case letters in character order.
     */
    public static int detail_divider = R.id.detail_divider;
    public static int docsBackIcon = R.id.docsBackIcon;
    public static int docsScrollView = R.id.docsScrollView;
    public static int docsTopText = R.id.docsTopText;
    public static int initBottomText = R.id.initBottomText;
    public static int initContentLayout = R.id.initContentLayout;
    public static int initDivider = R.id.initDivider;
    public static int initSecondText = R.id.initSecondText;
    public static int initThirdText = R.id.initThirdText;
    public static int initTopText = R.id.initTopText;
    /**
     * Six picker ids, first to sixth, share the locationInput prefix with two text ids; sorting by
     * name puts them out of numeric order, so Fifth precedes First and Sixth precedes Third.
     */
    public static int locationInputFifthPicker = R.id.locationInputFifthPicker;
    public static int locationInputFirstPicker = R.id.locationInputFirstPicker;
    public static int locationInputFourthPicker = R.id.locationInputFourthPicker;
    public static int locationInputFourthText = R.id.locationInputFourthText;
    public static int locationInputSecondPicker = R.id.locationInputSecondPicker;
    public static int locationInputSecondText = R.id.locationInputSecondText;
    public static int locationInputSixthPicker = R.id.locationInputSixthPicker;
    public static int locationInputThirdPicker = R.id.locationInputThirdPicker;
    public static int locationSelectFourthButton = R.id.locationSelectFourthButton;
    public static int locationSelectSecondText = R.id.locationSelectSecondText;
    public static int locationSelectThirdButton = R.id.locationSelectThirdButton;
    public static int locationSelectTopButton = R.id.locationSelectTopButton;
    public static int searchFooter = R.id.searchFooter;
    public static int searchItemDetail = R.id.searchItemDetail;
    /**
     * searchItemDetail2 is a separate view from searchItemDetail; the suffix is part of the
     * resource name.
     */
    public static int searchItemDetail2 = R.id.searchItemDetail2;
    public static int searchItemName = R.id.searchItemName;
    public static int searchItemPic = R.id.searchItemPic;
    /**
     * These two begin with text rather than detail, so sorting places them apart from the other
     * detail ids.
     */
    public static int textDetailItemName = R.id.textDetailItemName;
    public static int textDetailItemValue = R.id.textDetailItemValue;
    /**
     * The last three ids share the timezones prefix; a new id appended after them keeps the sort
     * order only if its name sorts after timezonesSecondText.
     */
    public static int timezonesFirstPicker = R.id.timezonesFirstPicker;
    public static int timezonesFirstText = R.id.timezonesFirstText;
    public static int timezonesSecondText = R.id.timezonesSecondText;
}
