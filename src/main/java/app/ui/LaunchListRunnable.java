/*
 * Opens the MY_LIST2_RANDOM screen from the MULTIPLE_22_WITH_AUDIO activity. It reads CHOOSE from
 * preferences, defaulting to "nothing", but both branches build the same intent, so the target
 * does not depend on the value.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class LaunchListRunnable implements Runnable {
    public final MULTIPLE_22_WITH_AUDIO activity ;

    public LaunchListRunnable(MULTIPLE_22_WITH_AUDIO activity){

        super();

        this.activity = activity;

    }
    @Override
    public void run() {



        Intent listIntent;

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        String CHOOSE0 = settings.getString("CHOOSE","nothing");




            if (CHOOSE0.equals("STUDENT")) {

                listIntent = new Intent(activity , MY_LIST2_RANDOM.class);


            } else {

                listIntent = new Intent(activity , MY_LIST2_RANDOM.class);
            }


            // The intent is started from the activity context, so it joins the activity's existing
            // task.
            activity.startActivity(listIntent);


    }
}
