package app.ui;

import android.content.SharedPreferences;

/**
 * An editor of prefs holding both strings, not yet saved; the same as
 * PreferenceEditors.putTwoStrings.
 */
public final class PrefsEditorHelper {

    public static SharedPreferences.Editor putTwoStrings(SharedPreferences prefs, String key1, String value1, String key2, String value2) {
        return PreferenceEditors.putTwoStrings(prefs, key1, value1, key2, value2);
    }
}
