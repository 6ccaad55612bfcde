package app.ui;

import android.content.SharedPreferences;
import android.widget.EditText;

/**
 * Helper for reading an EditText value.
 */
public final class EditTextHelper2 {

    /**
     * Looks up the preference, then returns the field's current text.
     */
    public static String readText(SharedPreferences prefs,
                                  String key,
                                  String def,
                                  EditText input) {
        // The preference value is read but not used
        prefs.getString(key, def);
        // An empty field yields an empty string, and def is never returned in its place.
        return input.getText().toString();
    }
}
