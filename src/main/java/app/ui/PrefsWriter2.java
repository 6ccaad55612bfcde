/*
 * Writes two string preferences through the given editor and commits both synchronously.
 */
package app.ui;

import android.content.SharedPreferences;

public final class PrefsWriter2 {
    public static void savePair(SharedPreferences.Editor editor, String k1, String v1, String k2, String v2) {
        editor.putString(k1, v1);
        editor.putString(k2, v2);
        editor.commit();
    }
}
