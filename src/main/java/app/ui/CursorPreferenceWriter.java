package app.ui;

import android.content.SharedPreferences;
import android.database.Cursor;

/**
 * Utility helpers for cursor to SharedPreferences copies in this package.
 */
public final class CursorPreferenceWriter {

    /**
     * Copies the text value from the provided column index into the
     * supplied SharedPreferences editor under the given key.
     *
     * @param cursor a cursor positioned at the desired row
     * @param columnIndex the column index to read from
     * @param editor the SharedPreferences editor to update
     * @param key the preference key to store the value under
     * @param value item whose note is returned
     * @return the note of the supplied value
     */
    public static String copyColumnToPrefs(Cursor cursor, int columnIndex, SharedPreferences.Editor editor,
                                           String key, Assignment value) {
        // The editor is neither committed nor applied here; the caller must do it. The cursor must
        // already be on a row.
        editor.putString(key, cursor.getString(columnIndex));
        // The returned value comes from value, not from the cursor.
        return value.note;
    }
}
