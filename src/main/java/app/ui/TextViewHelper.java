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

    /** Appends text to builder and shows the whole builder in textView. */
    public static void appendText(StringBuilder builder, String text, TextView textView) {
        TextAppender.appendAndShow(builder, text, textView);
    }
}
