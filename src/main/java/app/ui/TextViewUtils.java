/*
 * Appends text to the caller's builder, shows everything gathered so far in the view, then sets
 * its size and parsed color.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

public final class TextViewUtils {
    public static void appendStyledText(StringBuilder stringBuilder, String text, TextView textView, float textSize, String color) {
        stringBuilder.append(text);
        textView.setText(stringBuilder.toString());
        textView.setTextSize(textSize);
        textView.setTextColor(Color.parseColor(color));
    }
}
