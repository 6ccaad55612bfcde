/*
 * Stages one string in the named preferences of the adapter's context and returns the uncommitted
 * editor. The caller must commit or apply it, or nothing is saved.
 */
package app.ui;

import android.content.SharedPreferences;

public final class PrefsEditor {
    public static SharedPreferences.Editor putStringPref(SubjectProgressAdapter subjectProgressAdapter, String prefsName, int mode, String key, String value) {
        SharedPreferences.Editor editor2 = subjectProgressAdapter.context.getSharedPreferences(prefsName, mode).edit();
        editor2.putString(key, value);
        return editor2;
    }
}
