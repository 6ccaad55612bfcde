package app.ui;

import android.widget.EditText;

/**
 * Reads the text length and returns it as text.
 */
public final class TextLengthHelper {
    /**
     * Returns the character count as text, e.g. "3"; throws if editText is null.
     */
    public static String countLength(EditText editText) {
        String text = editText.getText().toString();
        int length = text.length();
        String strLength = String.valueOf(length);
        return strLength;
    }
}
