/*
 * Runnable that starts MY_LIST2_RANDOM from the held activity each time it runs. It reads the
 * CHOOSE setting, but both sides of the conditional build the same intent, so the stored value
 * never changes which screen opens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class OpenRandomListRunnable implements Runnable {

    /** Host activity. */
    public final MULTIPLE_11 activity;

    public OpenRandomListRunnable(MULTIPLE_11 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("CHOOSE", "nothing")
                .equals("STUDENT")
                ? new Intent(activity, MY_LIST2_RANDOM.class)
                : new Intent(activity, MY_LIST2_RANDOM.class);

        activity.startActivity(intent);
    }
}
