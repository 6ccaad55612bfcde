package app.ui;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Writes one string into the named preferences and commits it; the same as
 * PreferenceUtils2.savePreference.
 */
public final class PrefsValueWriter {

    public static void savePreference(ImageView2 activity, String prefsName, int mode, String key, String value) {
        PreferenceUtils2.savePreference(activity, prefsName, mode, key, value);
    }
}
