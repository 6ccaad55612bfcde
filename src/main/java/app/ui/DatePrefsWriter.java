package app.ui;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Formatted-write + commit helper for date stamps in preferences. */
public final class DatePrefsWriter {

    /**
     * Formats {@code dt} through {@code df}, stores under {@code key}, and commits.
     *
     * @param df     date formatter
     * @param dt     date to format
     * @param editor prefs editor to write to
     * @param key    SharedPreferences key
     */
    public static void saveFormattedDate(SimpleDateFormat df, Date dt,
                                          SharedPreferences.Editor editor, String key) {
        // Stores the formatted text, not the Date itself, so reading it back needs the same
        // pattern.
        editor.putString(key, df.format(dt));
        // commit() writes every pending edit on this editor, not only this key.
        editor.commit();
    }
}
