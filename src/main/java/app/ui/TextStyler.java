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
}
