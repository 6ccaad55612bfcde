package helpers;

import android.widget.TextView;

import app.ui.TextStyler;

/** Sets a TextView's colour and line spacing; the same as TextStyler.apply. */
public final class TextViewStyler {

    public static void applyStyle(String colorHex, TextView textView, float spacingAdd, float spacingMult) {
        TextStyler.apply(colorHex, textView, spacingAdd, spacingMult);
    }
}
