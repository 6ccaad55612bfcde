/*
 * Prepares startup state in two steps: it creates five working directories whose paths come from
 * AppConstants if they do not exist, then copies stored values from the AppConstants.PREFS_NAME
 * preferences into static AppConstants fields. Each read passes the field's current value as its
 * default, so a key that was never saved leaves that field unchanged. savePreference writes a
 * single value to the same file, but it does not touch the fields. A saved value reaches
 * AppConstants only on the next loadPreferences call.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Utility class for startup directory creation and SharedPreferences bulk-loading.
 */
public class AppPrefs
{

    /**
     * Load all SharedPreferences values into AppConstants fields and ensure
     * all required directories exist.
     *
     * @param context  Application or Activity context (needs context.getSharedPreferences)
     */
    public static void loadPreferences(Context context)
    {
        // ── Directory bootstrap ──────────────────────────────────────────
        if (!new File(AppConstants.DATA_DIR).exists())
            new File(AppConstants.DATA_DIR).mkdirs();

        // mkdirs also creates any missing parent directories in the path.
        if (!new File(AppConstants.CACHE_DIR).exists())
            new File(AppConstants.CACHE_DIR).mkdirs();

        if (!new File(AppConstants.EXPORT_DIR).exists())
            new File(AppConstants.EXPORT_DIR).mkdirs();

        if (!new File(AppConstants.IMAGE_DIR).exists())
            new File(AppConstants.IMAGE_DIR).mkdirs();

        if (!new File(AppConstants.PDF_DIR).exists())
            new File(AppConstants.PDF_DIR).mkdirs();

        // ── Bulk-load SharedPreferences into AppConstants fields ─────────
        SharedPreferences sp = context.getSharedPreferences(
                AppConstants.PREFS_NAME, Context.MODE_PRIVATE);

        // Booleans
        AppConstants.flag1 = sp.getBoolean(AppConstants.KEY_FLAG_1, AppConstants.flag1);
        // The assignment chains right to left, so settingValue and flagValue both take flag1's
        // loaded value. For example, a stored true makes all three fields true.
        AppConstants.settingValue = AppConstants.flagValue = AppConstants.flag1;
        AppConstants.flag2 = sp.getBoolean(AppConstants.KEY_FLAG_2, AppConstants.flag2);
        AppConstants.flag3 = sp.getBoolean(AppConstants.KEY_FLAG_3, AppConstants.flag3);
        AppConstants.flag4 = sp.getBoolean(AppConstants.KEY_FLAG_4, AppConstants.flag4);
        AppConstants.flag5 = sp.getBoolean(AppConstants.KEY_FLAG_5, AppConstants.flag5);
        AppConstants.flag6 = sp.getBoolean(AppConstants.KEY_FLAG_6, AppConstants.flag6);

        // Counters
        AppConstants.count1  = sp.getInt(AppConstants.KEY_COUNT_1,  AppConstants.count1);
        // getInt throws ClassCastException if the key holds a value of another type. A missing key
        // returns the field's current value.
        AppConstants.count2  = sp.getInt(AppConstants.KEY_COUNT_2,  AppConstants.count2);
        AppConstants.count3  = sp.getInt(AppConstants.KEY_COUNT_3,  AppConstants.count3);
        AppConstants.count4  = sp.getInt(AppConstants.KEY_COUNT_4,  AppConstants.count4);
        AppConstants.count5  = sp.getInt(AppConstants.KEY_COUNT_5,  AppConstants.count5);
        AppConstants.count6  = sp.getInt(AppConstants.KEY_COUNT_6,  AppConstants.count6);
        AppConstants.count7  = sp.getInt(AppConstants.KEY_COUNT_7,  AppConstants.count7);
        AppConstants.count8  = sp.getInt(AppConstants.KEY_COUNT_8,  AppConstants.count8);
        AppConstants.count9  = sp.getInt(AppConstants.KEY_COUNT_9,  AppConstants.count9);
        AppConstants.count10 = sp.getInt(AppConstants.KEY_COUNT_10, AppConstants.count10);
        AppConstants.count11 = sp.getInt(AppConstants.KEY_COUNT_11, AppConstants.count11);
        AppConstants.count12 = sp.getInt(AppConstants.KEY_COUNT_12, AppConstants.count12);

        // Text
        AppConstants.text1 = sp.getString(AppConstants.KEY_TEXT_1, AppConstants.text1);
    }

    /**
     * Write a SharedPreferences value; only Boolean, Integer and String values are stored.
     */
    public static void savePreference(Context context, String key, Object value)
    {
        // The editor collects the single put chosen below, and commit applies it.
        SharedPreferences.Editor editor = context
                .getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
                .edit();

        // A Long, Float, other type or null matches no branch. In that case nothing is put, and
        // the commit that follows writes no change.
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof String)
            editor.putString(key, (String) value);

        // commit() writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }
}
