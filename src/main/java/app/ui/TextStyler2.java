/*
 * Sets a TextView's color from a color string, then its left, top, right and bottom padding.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

public final class TextStyler2 {
    public static void applyTextColorAndPadding(String textColor, TextView textView, int p, int p2, int p3, int p4) {
        textView.setTextColor(Color.parseColor(textColor));
        textView.setPadding(p, p2, p3, p4);
    }
}
