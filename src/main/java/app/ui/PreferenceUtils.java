package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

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

    /** The same as putStringAndCommit, under the name its callers use. */
    public static Handler commitString(SharedPreferences.Editor editor, String key, String value) {
        return putStringAndCommit(editor, key, value);
    }

    /** The same as putStringAndCommit, under the name its callers use. */
    public static Handler applyOrCommit(SharedPreferences.Editor editor, String key, String value) {
        return putStringAndCommit(editor, key, value);
    }

    /** The same as putStringAndCommit, under the name its callers use. */
    public static Handler putString(SharedPreferences.Editor editor, String key, String value) {
        return putStringAndCommit(editor, key, value);
    }

    /** The same as putStringAndCommit, under the name its callers use. */
    public static Handler put(SharedPreferences.Editor editor, String key, String value) {
        return putStringAndCommit(editor, key, value);
    }

    /** Writes one string into the preferences file name (opened with mode) and commits it. */
    public static void savePreference(Context context, String name, int mode, String key, String value) {
        context.getSharedPreferences(name, mode).edit().putString(key, value).commit();
    }
}
