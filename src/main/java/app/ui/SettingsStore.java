package app.ui;

import android.content.Context;

/**
 * Saves one value in the app's settings; the same as AppPrefs.savePreference.
 */
public final class SettingsStore {

    public static void savePreference(Context context, String key, Object value) {
        AppPrefs.savePreference(context, key, value);
    }
}
