package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * What a {@link CreditsView} shows and how: the resources it reads (app name, version, the string
 * array of credit lines, the background picture) and the look of its heading and its item lines.
 * Colors are ARGB ints, text sizes are in sp and spacings in dp. A resource id of 0 leaves that
 * part out.
 */
public class CreditsConfig {
    /** String shown as the heading at the top of the roll. */
    public int appNameRes;
    /** String shown as the first item, under the heading. */
    public int versionRes;
    /** String array: each entry is one item line of the roll, in order. */
    public int creditsRes;
    /** Drawable stretched over the whole view behind the text. */
    public int backgroundRes;

    public int headingColor = Color.WHITE;
    public int itemColor = Color.WHITE;

    public int headingSpacingTop;
    public int headingSpacingBottom;
    public int itemSpacingTop;
    public int itemSpacingBottom;

    public float headingTextSize = 32;
    public float itemTextSize = 20;

    public Typeface headingTypeface = Typeface.DEFAULT_BOLD;
    public Typeface itemTypeface = Typeface.DEFAULT;

    /** How fast the text rolls up, in dp per second. */
    public float scrollSpeed = 40;
}
