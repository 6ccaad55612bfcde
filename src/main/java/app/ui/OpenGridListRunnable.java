/*
 * Runnable for MULTIPLE_PICTURES432_GRIDVIEW that, when run, reads CHOOSE from MyApp_Settings00xbn
 * and starts MY_LIST2_RANDOM for STUDENT or MY_LIST for any other value.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class OpenGridListRunnable implements Runnable {
    public final MULTIPLE_PICTURES432_GRIDVIEW activity;

    public OpenGridListRunnable(MULTIPLE_PICTURES432_GRIDVIEW activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Intent intent;

        // The default nothing covers an unset key and sends the user to MY_LIST; the match with
        // STUDENT is exact and case-sensitive.
        String STUDENT = activity.getSharedPreferences("MyApp_Settings00xbn" , Context.MODE_PRIVATE).getString("CHOOSE" , "nothing");

        if (STUDENT.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {

            intent = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(intent);

    }
}
