/*
 * Holds string resource ids as reassignable static ints: 54 literals fixed in this file and 41
 * copied from the generated R.string class when this class initializes.
 */
package app.engine;

import com.beldadex.staratlas.R;

/**
 * Abstract with only static members, used as a namespace; since no field is final, readers fetch
 * the current value at run time, and the fields cannot serve as switch case labels, which need
 * constant expressions.
 */
public abstract class StringIds {

    /**
     * These literal ids do not follow the R class: if the resource table is regenerated they keep
     * their old values without any compile error, and Resources.getString on an id the package no
     * longer holds throws Resources.NotFoundException.
     */
    public static int string7f0f001a = 2131689498;
    public static int string7f0f001b = 2131689499;
    public static int string7f0f001c = 2131689500;
    public static int string7f0f001d = 2131689501;
    public static int string7f0f001e = 2131689502;
    public static int string7f0f001f = 2131689503;
    public static int string7f0f0020 = 2131689504;
    public static int string7f0f0021 = 2131689505;
    public static int string7f0f0022 = 2131689506;
    public static int string7f0f0023 = 2131689507;
    public static int string7f0f0024 = 2131689508;
    public static int string7f0f0025 = 2131689509;
    public static int string7f0f0026 = 2131689510;
    public static int string7f0f0027 = 2131689511;
    public static int string7f0f0028 = 2131689512;
    public static int string7f0f0029 = 2131689513;
    public static int string7f0f002a = 2131689514;
    public static int string7f0f002b = 2131689515;
    public static int string7f0f002c = 2131689516;
    public static int string7f0f002d = 2131689517;
    public static int string7f0f002e = 2131689518;
    public static int string7f0f002f = 2131689519;
    public static int string7f0f0030 = 2131689520;
    public static int string7f0f0031 = 2131689521;
    public static int string7f0f0032 = 2131689522;
    public static int string7f0f0033 = 2131689523;
    /**
     * Declarations are not sorted by value; initialization runs top to bottom, but each value is
     * an independent literal, so moving lines changes no result.
     */
    public static int string7f0f0000 = 2131689472;
    public static int string7f0f0034 = 2131689524;
    public static int string7f0f0001 = 2131689473;
    public static int string7f0f0035 = 2131689525;
    public static int string7f0f0002 = 2131689474;
    public static int string7f0f0003 = 2131689475;
    public static int string7f0f0004 = 2131689476;
    public static int string7f0f0005 = 2131689477;
    public static int string7f0f0006 = 2131689478;
    public static int string7f0f0007 = 2131689479;
    public static int string7f0f0008 = 2131689480;
    public static int string7f0f0009 = 2131689481;
    public static int string7f0f000a = 2131689482;
    public static int string7f0f000b = 2131689483;
    public static int string7f0f000c = 2131689484;
    public static int string7f0f000d = 2131689485;
    public static int string7f0f000e = 2131689486;
    public static int string7f0f000f = 2131689487;
    public static int string7f0f0010 = 2131689488;
    public static int string7f0f0011 = 2131689489;
    public static int string7f0f0012 = 2131689490;
    public static int string7f0f0013 = 2131689491;
    public static int string7f0f0014 = 2131689492;
    public static int string7f0f0015 = 2131689493;
    public static int string7f0f0016 = 2131689494;
    public static int string7f0f0017 = 2131689495;
    public static int string7f0f0018 = 2131689496;
    public static int string7f0f0019 = 2131689497;

    /**
     * From here each field is tied to R by name, so renaming or deleting the string stops
     * compilation on that line; the value is copied once at class initialization, and reassigning
     * the field later does not touch R.
     */
    public static int calibrateHigh = R.string.calibrateHigh;
    public static int calibrateLow = R.string.calibrateLow;
    public static int calibrateMedium = R.string.calibrateMedium;
    public static int calibrateNone = R.string.calibrateNone;
    public static int cityConfirm = R.string.cityConfirm;
    /**
     * Field names in this block match the resource names exactly, whether camelCase such as
     * linkText or snake_case such as about_author, so one search finds both ends.
     */
    public static int linkText = R.string.linkText;
    public static int about_author = R.string.about_author;
    public static int about_data_source = R.string.about_data_source;
    public static int constellation_label = R.string.constellation_label;
    public static int constellation_size_label = R.string.constellation_size_label;
    public static int constellation_size_unit = R.string.constellation_size_unit;
    public static int declination_label = R.string.declination_label;
    public static int defaultCityName = R.string.defaultCityName;
    public static int docs_text_primary = R.string.docs_text_primary;
    public static int docs_text_secondary = R.string.docs_text_secondary;
    public static int english_name_label = R.string.english_name_label;
    public static int icp_record = R.string.icp_record;
    public static int right_ascension_label = R.string.right_ascension_label;
    public static int searchNoResults = R.string.searchNoResults;
    public static int searchResultsFooter = R.string.searchResultsFooter;
    public static int shareChooserTitle = R.string.shareChooserTitle;
    /**
     * Eleven solar label ids follow: one for each index from 0 to 9, and index 7 has a second,
     * alternate label, so a table indexed 0 to 9 has no slot for that alternate.
     */
    public static int solar_field_0_label = R.string.solar_field_0_label;
    public static int solar_field_1_label = R.string.solar_field_1_label;
    public static int solar_field_2_label = R.string.solar_field_2_label;
    public static int solar_field_3_label = R.string.solar_field_3_label;
    public static int solar_field_4_label = R.string.solar_field_4_label;
    public static int solar_field_5_label = R.string.solar_field_5_label;
    public static int solar_field_6_label = R.string.solar_field_6_label;
    public static int solar_field_7_alt_label = R.string.solar_field_7_alt_label;
    public static int solar_field_7_label = R.string.solar_field_7_label;
    public static int solar_field_8_label = R.string.solar_field_8_label;
    public static int solar_field_9_label = R.string.solar_field_9_label;
    public static int spectral_type_label = R.string.spectral_type_label;
    /**
     * Index 0 carries three strings, a label plus beyond_limit and format variants, while indexes
     * 1 and 2 have a label only.
     */
    public static int star_field_0_beyond_limit = R.string.star_field_0_beyond_limit;
    public static int star_field_0_format = R.string.star_field_0_format;
    public static int star_field_0_label = R.string.star_field_0_label;
    public static int star_field_1_label = R.string.star_field_1_label;
    public static int star_field_2_label = R.string.star_field_2_label;
    public static int star_subtitle = R.string.star_subtitle;
    public static int sun_extra_label = R.string.sun_extra_label;
    public static int sun_extra_value = R.string.sun_extra_value;
}
