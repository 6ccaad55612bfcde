/*
 * Appends an EditText's current text and then a suffix to the caller's StringBuilder. For example,
 * text "ab" with suffix ", " adds "ab, ".
 */
package app.ui;

import android.widget.EditText;

public final class TextBuilderUtil {
    public static void appendText(EditText editText, StringBuilder stringBuilder,
                                  String s) {
        stringBuilder.append(editText.getText().toString());
        stringBuilder.append(s);
    }
}
