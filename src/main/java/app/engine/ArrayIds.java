/*
 * Copies six string-array resource ids from the generated R class into static int fields when the
 * class first initialises, so callers in app.engine can reach them without R.
 */
package app.engine;

import com.beldadex.staratlas.R;

/**
 * The string-array resources that DetailPanel reads.
 */
public abstract class ArrayIds {

    public static int solar_names = R.array.solar_names;
    public static int solar_descriptions = R.array.solar_descriptions;
    public static int solar_texts = R.array.solar_texts;
    public static int constellation_texts = R.array.constellation_texts;
    public static int star_details = R.array.star_details;
    public static int chinese_star_texts = R.array.chinese_star_texts;
}
