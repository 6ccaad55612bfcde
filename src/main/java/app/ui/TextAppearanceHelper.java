package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets typeface, style and colour; the same as TextStyler.applyStyle.
 */
public final class TextAppearanceHelper {

    public static void applyTypefaceAndColor(TextView textView, Typeface typeface, int textStyle, String colorHex) {
        TextStyler.applyStyle(textView, typeface, textStyle, colorHex);
    }
}
