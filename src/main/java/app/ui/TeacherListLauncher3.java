/*
 * Runnable that, when run, opens the MY_LIST2_TEACHERS screen from the held MULTIPLE_OPEN
 * activity. It reads the CHOOSE value from the MyApp_Settings00xbn preferences, but the started
 * screen is the same whatever that value holds.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListLauncher3 implements Runnable {
    public final MULTIPLE_OPEN activity;

    public TeacherListLauncher3(MULTIPLE_OPEN activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int TransID3;
        SharedPreferences settings10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        int TransID2 = 0;
        int TransID = 0;
        // An unset CHOOSE reads as "nothing", so the equals call below never receives null.
        String iiii = settings10.getString("CHOOSE",
                "nothing");
        if (iiii.equals("STUDENT")) {
            TransID3 = TransID;
        } else {
            TransID3 = TransID2;
        }
        Intent refresh;
        if (TransID3 == 1) {
            refresh = new Intent(activity, MY_LIST2_TEACHERS.class);
        } else {
            refresh = new Intent(activity, MY_LIST2_TEACHERS.class);
        }
        activity.startActivity(refresh);
    }
}
