package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Colours and spaces textView, then adds child to layout; the same as StyleHelper.applyStyle.
 */
public final class TextLayoutHelper {

    public static void styleAndAdd(String colorHex, TextView textView, float spacingAdd, float spacingMult, LinearLayout layout, TextView child) {
        StyleHelper.applyStyle(colorHex, textView, spacingAdd, spacingMult, layout, child);
    }
}
