package app.ui;

import android.content.SharedPreferences;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores the formatted date under key and commits; the same as DatePrefsWriter.saveFormattedDate.
 */
public final class InstallDateWriter {

    public static void saveFormattedDate(SimpleDateFormat format, Date date, SharedPreferences.Editor editor, String key) {
        DatePrefsWriter.saveFormattedDate(format, date, editor, key);
    }
}
