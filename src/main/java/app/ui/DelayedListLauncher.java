package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

/**
 * DelayedListLauncher
 */
public class DelayedListLauncher implements Runnable {
    /**
     * activity
     */
    public final MULTIPLE_11_INFANT3 activity;

    /**
     * DelayedListLauncher
     * @param steelActivity activity
     */
    public DelayedListLauncher(final MULTIPLE_11_INFANT3 steelActivity) {
        this.activity = steelActivity;
    }

    /**
     * run
     */
    @Override
    public void run() {
        Intent intent;
        final SharedPreferences prefs = this.activity.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // Only the exact value STUDENT opens MY_LIST2_RANDOM. Any other value, including the
        // "nothing" default for a missing key, opens MY_LIST.
        final String permissionString = prefs.getString("CHOOSE","nothing");

        // Students get their own list
        if (permissionString.equals("STUDENT")) {
            // create a new Intent to start the MY_LIST2_RANDOM.java Activity
            intent = new Intent(this.activity, MY_LIST2_RANDOM.class);
        } else {
            // create a new Intent to start the MY_LIST.java Activity
            intent = new Intent(this.activity, MY_LIST.class);
        }
        // start the chosen Activity
        this.activity.startActivity(intent);
    }
}
