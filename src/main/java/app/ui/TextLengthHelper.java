package app.ui;

import android.widget.EditText;

/**
 * Reads the text length and discards the result.
 */
public final class TextLengthHelper {
    /**
     * Throws if editText is null, and otherwise has no effect.
     */
    public static void countLength(EditText editText) {
        String text = editText.getText().toString();
        int length = text.length();
        String strLength = String.valueOf(length);
    }
}
