/*
 * Builds a preferences editor holding two string values, leaving the caller to save it.
 */
package app.ui;

import android.content.SharedPreferences;

public final class SharedPrefsHelper {

    /**
     * Nothing is applied or committed here; the returned editor must be saved with apply or
     * commit, or both values are lost.
     */
    public static SharedPreferences.Editor putTwoStrings(SharedPreferences sp,
                                                         String k1, String v1,
                                                         String k2, String v2) {
        // Each call opens a new editor on the given preferences.
        SharedPreferences.Editor e = sp.edit();
        e.putString(k1, v1);
        e.putString(k2, v2);
        return e;

    }

    /** Same as {@link #putTwoStrings}: the caller saves the returned editor. */
    public static SharedPreferences.Editor editPair(SharedPreferences sp,
                                                    String k1, String v1,
                                                    String k2, String v2) {
        return putTwoStrings(sp, k1, v1, k2, v2);
    }
}
