package app.ui;

import android.content.SharedPreferences;

public final class PrefsWriter {
    /**
     * One commit() writes both values together. If keyA equals keyB, valueB is stored.
     */
    public static void putPair(SharedPreferences preferences, String keyA, String valueA, String keyB, String valueB) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(keyA, valueA);
        editor.putString(keyB, valueB);
        editor.commit();
    }

    /** Puts both strings into a new editor of preferences and returns it, not yet saved. */
    public static SharedPreferences.Editor saveTwoPairs(SharedPreferences preferences, String keyA, String valueA, String keyB, String valueB) {
        return PreferenceEditors.putTwoStrings(preferences, keyA, valueA, keyB, valueB);
    }

    /** Puts both strings into the caller's editor and commits it, with whatever else it holds. */
    public static void putPair(SharedPreferences.Editor editor, String keyA, String valueA, String keyB, String valueB) {
        PrefsWriter2.savePair(editor, keyA, valueA, keyB, valueB);
    }
}
