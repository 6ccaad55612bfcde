/*
 * Opens an editor on the named preferences file of a REPORT_PREVIEW and puts one string; the
 * caller must still apply or commit the returned editor.
 */
package app.ui;

import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class PreferenceHelper {
    public static SharedPreferences.Editor putPreference(REPORT_PREVIEW self, String name, int mode, String key, String value) {
        return self.getSharedPreferences(name, mode).edit().putString(key, value);
    }
}
