/*
 * Tests whether an EditText's exact, untrimmed text equals the given string.
 */
package app.ui;

import android.widget.EditText;

public final class TextFieldUtils {
    public static boolean matchesText(EditText editText, String str) {
        return editText.getText().toString().equals(str);
    }
}
