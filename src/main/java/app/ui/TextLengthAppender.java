/*
 * Appends the character count of an EditText's text, followed by the separator, to a builder. For
 * example, "abc" with "-" appends "3-"; the text itself is not appended.
 */
package app.ui;

import android.widget.EditText;

public final class TextLengthAppender {
    public static void appendLength(EditText editText,
                             StringBuilder passwordBuilder, String separator) {
        String text = editText.getText().toString();
        int length = text.length();
        passwordBuilder.append(length);
        passwordBuilder.append(separator);
    }
}
