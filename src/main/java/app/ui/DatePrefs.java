package app.ui;

import android.content.SharedPreferences;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The licence date preferences: checkIntPref is IntPrefUtil.checkIntPref and putFormatted is
 * DatePrefsWriter.saveFormattedDate.
 */
public final class DatePrefs {

    public static String checkIntPref(SharedPreferences prefs, String key, String defValue, int fallback) {
        return IntPrefUtil.checkIntPref(prefs, key, defValue, fallback);
    }

    public static void putFormatted(SimpleDateFormat format, Date date, SharedPreferences.Editor editor, String key) {
        DatePrefsWriter.saveFormattedDate(format, date, editor, key);
    }
}
