/*
 * Writes one string into a named SharedPreferences file of the given ImageView2 context. commit
 * writes synchronously on the calling thread, unlike apply.
 */
package app.ui;

import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.ImageView2;

public final class PreferenceUtils2 {
    public static void savePreference(ImageView2 imageView, String prefsName, int mode, String key, String value) {
        SharedPreferences.Editor edit = imageView.getSharedPreferences(prefsName, mode).edit();
        edit.putString(key, value);
        edit.commit();
    }
}
