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
}
