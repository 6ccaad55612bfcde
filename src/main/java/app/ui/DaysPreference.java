package app.ui;

import android.content.SharedPreferences;

/**
 * The same as IntPrefUtil.checkIntPref.
 */
public final class DaysPreference {

    public static String readDays(SharedPreferences prefs, String key, String defValue, int fallback) {
        return IntPrefUtil.checkIntPref(prefs, key, defValue, fallback);
    }
}
