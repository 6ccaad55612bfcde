/*
 * Runnable that starts MY_LIST2_TEACHERS from the MULTIPLE_44_RANDOM activity when run. There is
 * no dialog to close.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListRunnable implements Runnable {
    public final MULTIPLE_44_RANDOM activity;

    public TeacherListRunnable(MULTIPLE_44_RANDOM activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        SharedPreferences sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // CHOOSE is read with "nothing" as the default, but each branch targets MY_LIST2_TEACHERS,
        // so the screen opened does not depend on it.
        String CHOOSE = sharedPref.getString("CHOOSE", "nothing");
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        } else {
            intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        }
        activity.startActivity(intent);
    }
}
