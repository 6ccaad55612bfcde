package app.ui;

import android.content.SharedPreferences;

/**
 * The same as IntPrefUtil.checkIntPref.
 */
public final class DateOffsetCalculator {

    public static String checkIntPref(SharedPreferences prefs, String key, String defValue, int fallback) {
        return IntPrefUtil.checkIntPref(prefs, key, defValue, fallback);
    }
}
