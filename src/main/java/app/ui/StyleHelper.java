/*
 * Static helper that sets one TextView's color from a hex string such as "#5A5A5A" and sets its
 * line spacing. It then adds a second TextView argument to the layout; that may be a different
 * view from the one styled.
 */
package app.ui;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StyleHelper {
    public static void applyStyle(String hex, TextView textView, float lineSpacingExtra, float lineSpacingMultiplier, LinearLayout linearLayout, TextView textView2) {
        textView.setTextColor(Color.parseColor(hex));
        textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        linearLayout.addView(textView2);
    }
}
