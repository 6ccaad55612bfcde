package app.ui;

import android.os.Environment;

/**
 * The app's folders and the settings that AppPrefs.loadPreferences copies into the fields below.
 */
public final class AppConstants {
    public static final String DATA_DIR = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database";
    public static final String CACHE_DIR = DATA_DIR + "/cache";
    public static final String EXPORT_DIR = DATA_DIR + "/exports";
    public static final String IMAGE_DIR = DATA_DIR + "/images";
    public static final String PDF_DIR = DATA_DIR + "/pdf";

    public static final String PREFS_NAME = "MyApp_Settings00xbn";

    public static final String KEY_FLAG_1 = "flag_1";
    /** KEY_FLAG_1 under the names the licence screens use. */
    public static final String settingKey = KEY_FLAG_1, flagKey = KEY_FLAG_1, FLAG_KEY = KEY_FLAG_1, installFlag = KEY_FLAG_1;
    public static final String KEY_FLAG_2 = "flag_2";
    public static final String KEY_FLAG_3 = "flag_3";
    public static final String KEY_FLAG_4 = "flag_4";
    public static final String KEY_FLAG_5 = "flag_5";
    public static final String KEY_FLAG_6 = "flag_6";
    public static final String KEY_COUNT_1 = "count_1";
    public static final String KEY_COUNT_2 = "count_2";
    public static final String KEY_COUNT_3 = "count_3";
    public static final String KEY_COUNT_4 = "count_4";
    public static final String KEY_COUNT_5 = "count_5";
    public static final String KEY_COUNT_6 = "count_6";
    public static final String KEY_COUNT_7 = "count_7";
    public static final String KEY_COUNT_8 = "count_8";
    public static final String KEY_COUNT_9 = "count_9";
    public static final String KEY_COUNT_10 = "count_10";
    public static final String KEY_COUNT_11 = "count_11";
    public static final String KEY_COUNT_12 = "count_12";
    public static final String KEY_TEXT_1 = "text_1";

    public static boolean flag1, flag2, flag3, flag4, flag5, flag6;
    /** flag1 under the names the start screens read it by; AppPrefs.loadPreferences sets them with it. */
    public static boolean settingValue, flagValue;
    public static int count1, count2, count3, count4, count5, count6, count7, count8, count9, count10, count11, count12;
    public static String text1 = "";

    private AppConstants() {
    }
}
