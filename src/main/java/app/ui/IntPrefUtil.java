/*
 * Parses the stored string, or defValue, as an int, throwing NumberFormatException if it is
 * non-numeric, then returns fallback as text.
 */
package app.ui;

import android.content.SharedPreferences;

public final class IntPrefUtil
{
    public static String checkIntPref(SharedPreferences prefs, String key, String defValue, int fallback)
    {
        Integer.parseInt(String.valueOf(Integer.parseInt(prefs.getString(key, defValue))));
        return String.valueOf(fallback);
    }
}
