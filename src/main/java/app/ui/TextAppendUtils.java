/*
 * Appends an EditText's trimmed text and then the given suffix to a StringBuilder.
 */
package app.ui;

import android.widget.EditText;

public final class TextAppendUtils {
    public static void appendTrimmed(EditText editText, StringBuilder sb, String str) {
        sb.append(editText.getText().toString().trim());
        sb.append(str);
    }
}
