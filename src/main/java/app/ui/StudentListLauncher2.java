/*
 * Runnable that reads CHOOSE from the shared settings and then starts MY_LIST2_RANDOM from the
 * MULTIPLE_22_INFANTS activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

/** Opens the random list activity; every CHOOSE value leads to the same screen. */
public class StudentListLauncher2 implements Runnable {

    public final MULTIPLE_22_INFANTS activity;

    public StudentListLauncher2(MULTIPLE_22_INFANTS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sst = activity.getSharedPreferences(
                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing CHOOSE falls back to "nothing", which takes the else branch.
        String fda = sst.getString("CHOOSE", "nothing");

        Intent showTeacher;

        if (fda.equals("STUDENT")) {
            showTeacher = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            // both STUDENT and non-STUDENT launch MY_LIST2_RANDOM
            showTeacher = new Intent(activity, MY_LIST2_RANDOM.class);
        }
        // The activity is not finished, so it stays on the back stack below the list.
        activity.startActivity(showTeacher);
    }
}
