package app.ui;

import android.content.SharedPreferences;

/**
 * Stages one string in the named preferences of the adapter's context; the same as
 * PrefsEditor.putStringPref. The caller commits the returned editor.
 */
public final class SettingsHelper {

    public static SharedPreferences.Editor editWith(SubjectProgressAdapter adapter, String prefsName, int mode, String key, String value) {
        return PrefsEditor.putStringPref(adapter, prefsName, mode, key, value);
    }
}
