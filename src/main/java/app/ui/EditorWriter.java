package app.ui;

import android.content.SharedPreferences;

/**
 * Puts two strings into the editor and commits it; the same as PrefsWriter2.savePair.
 */
public final class EditorWriter {

    public static void putStrings(SharedPreferences.Editor editor, String k1, String v1, String k2, String v2) {
        PrefsWriter2.savePair(editor, k1, v1, k2, v2);
    }
}
