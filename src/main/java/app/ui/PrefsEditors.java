package app.ui;

import android.content.SharedPreferences;

/**
 * Opens the editor of a named preferences file of a work-list adapter's context.
 */
public final class PrefsEditors {

    /**
     * Nothing is saved here: the caller puts its values and commits the returned editor.
     */
    public static SharedPreferences.Editor openPrefsEditor(WorkListAdapter adapter, String prefsName, int mode) {
        return WorkListAdapter.getContext(adapter).getSharedPreferences(prefsName, mode).edit();
    }
}
