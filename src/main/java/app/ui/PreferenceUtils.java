package app.ui;

import android.content.SharedPreferences;
import android.os.Handler;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Writes and commits a string value to SharedPreferences, then returns a new Handler.
 */
public final class PreferenceUtils {

    public static Handler putStringAndCommit(SharedPreferences.Editor editor,
                                             String key, String value) {
        editor.putString(key, value);
        // commit blocks until the value is written.
        editor.commit();
        // A Handler built without a Looper binds to the calling thread's Looper and throws if that
        // thread has none.
        return new Handler();
    }

    /** Writes one string into the named preferences and commits it; the same as PreferenceUtils2.savePreference. */
    public static void savePreference(ImageView2 activity, String name, int mode, String key, String value) {
        PreferenceUtils2.savePreference(activity, name, mode, key, value);
    }
}
