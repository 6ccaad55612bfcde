/*
 * Runnable for MULTIPLE_22 that, unless the activity is finishing, starts MY_LIST2_RANDOM.
 */
package app.ui;

import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class OpenRandomListRunnable2 implements Runnable {
    public final MULTIPLE_22 activity;

    public OpenRandomListRunnable2(MULTIPLE_22 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returning early once the activity is finishing keeps a delayed run from launching a
        // screen from an activity that is closing.
        if (activity.isFinishing()) return;

        String studentSTR = activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_22.MODE_PRIVATE).getString("CHOOSE", "nothing");

        Intent intent = studentSTR.equals("STUDENT") ? new Intent(activity, MY_LIST2_RANDOM.class) : new Intent(activity, MY_LIST2_RANDOM.class);

        activity. startActivity (intent);
    }
}
