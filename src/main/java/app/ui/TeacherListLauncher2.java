/*
 * Opens the MY_LIST2_TEACHERS screen when run.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListLauncher2 implements Runnable {
    public final MULTIPLE_44_Equations activity;
    public TeacherListLauncher2(MULTIPLE_44_Equations activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The settings read only decides which branch is taken.
        SharedPreferences checkUser = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String isStudent = checkUser.getString("CHOOSE", "nothing");
        final Intent intent;
        // Both branches build the same intent, so MY_LIST2_TEACHERS opens whatever CHOOSE holds,
        // even when the key is missing.
        boolean match = isStudent.equals("STUDENT");
        if (match) intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        else intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(intent);
    }
}
