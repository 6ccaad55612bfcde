package app.ui;

import android.widget.TextView;

public final class TextViewHelper {
    /**
     * A null prefix or suffix becomes the text "null" through string concatenation.
     */
    public static void setConcatenatedText(String prefix, String suffix, TextView textView) {
        String combined = prefix + suffix;
        textView.setText(combined);
    }
}
