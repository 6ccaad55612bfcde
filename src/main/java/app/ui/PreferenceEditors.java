package app.ui;

import android.content.SharedPreferences;

/**
 * Opens a SharedPreferences {@code edit()} session, stores two
 * {@code String} entries and returns the editor without committing.
 */
public final class PreferenceEditors {
    /**
     * Nothing is saved until the caller calls commit() or apply(). If both keys are equal, value2
     * wins.
     */
    public static SharedPreferences.Editor putTwoStrings(SharedPreferences prefs, String key1, String value1, String key2, String value2) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key1, value1);
        return editor.putString(key2, value2);
    }

    /** Same as {@link #putTwoStrings}: an editor holding both strings, not yet saved. */
    public static SharedPreferences.Editor editWith(SharedPreferences prefs, String key1, String value1, String key2, String value2) {
        return putTwoStrings(prefs, key1, value1, key2, value2);
    }
}
