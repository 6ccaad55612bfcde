/*
 * Puts an EditText's whitespace-trimmed text under a key in a preferences editor; the caller must
 * commit or apply it.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.EditText;

public final class TextPreferenceWriter {

    public static void putTrimmedText(EditText textView, SharedPreferences.Editor editor, String key) {
        String value = textView.getText().toString().trim();
        editor.putString(key, value);
    }
}
