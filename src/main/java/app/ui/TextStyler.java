package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

public final class TextStyler {

    /**
     * Color.parseColor throws IllegalArgumentException for unparseable input, for example "FF0000"
     * without '#'.
     */
    public static void applyStyle(TextView textView, Typeface typeface, int textStyle, String colorHex) {
        textView.setTypeface(typeface, textStyle);
        textView.setTextColor(Color.parseColor(colorHex));
    }

    /**
     * Sets the text colour (a "#RRGGBB" string, parsed as in applyStyle) and the line spacing:
     * spacingAdd extra pixels, then spacingMult times the font's line height.
     */
    public static void apply(String colorHex, TextView textView, float spacingAdd, float spacingMult) {
        textView.setTextColor(Color.parseColor(colorHex));
        textView.setLineSpacing(spacingAdd, spacingMult);
    }
}
