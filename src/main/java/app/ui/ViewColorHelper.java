/*
 * Sets the view's background from a color string, which Color.parseColor rejects with
 * IllegalArgumentException if invalid, then returns a new builder holding only the given text.
 */
package app.ui;

import android.graphics.Color;
import android.widget.TextView;

public final class ViewColorHelper {
    public static StringBuilder applyColorAndAppend(String colorHex, TextView textView, String text) {
        textView.setBackgroundColor(Color.parseColor(colorHex));
        return new StringBuilder().append(text);
    }
}
