/*
 * Runnable that, when run, opens the next list screen from the quiz activity, choosing it by the
 * CHOOSE value stored in the MyApp_Settings00xbn preferences.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class DelayedStartTask implements Runnable {

    public final MULTIPLE_CHOICE_BY_4_EXPLANATION activity;

    public DelayedStartTask(MULTIPLE_CHOICE_BY_4_EXPLANATION activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent intent;
        // STUDENT opens MY_LIST2_RANDOM; a missing key falls back to "nothing" and, like any other
        // value, opens MY_LIST.
        if (settings2.getString("CHOOSE", "nothing").equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);

        }
        activity.startActivity(intent);
    }
}
