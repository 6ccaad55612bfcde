/*
 * Opens a list screen picked from the stored user role when run.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class StudentListLauncher implements Runnable {
    public final MULTIPLE_PICTURES432_HORIZONTAL activity;
    public StudentListLauncher(MULTIPLE_PICTURES432_HORIZONTAL activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The role is read at run time, so a value changed after construction is still picked up.
        SharedPreferences checkUser = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String isStudent = checkUser.getString("CHOOSE", "nothing");
        final Intent intent;
        // A CHOOSE of "STUDENT" opens MY_LIST2_RANDOM. Any other value, including the default
        // "nothing" when the key is absent, opens MY_LIST.
        if (isStudent.equals("STUDENT")) intent = new Intent(activity, MY_LIST2_RANDOM.class);
        else intent = new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
