/*
 * Runnable that opens the MY_LIST2_RANDOM screen from MULTIPLE_33; it reads the CHOOSE setting
 * first.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class RandomListLauncher implements Runnable {

  public final MULTIPLE_33 activity;

  public RandomListLauncher(MULTIPLE_33 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {

    Intent myIntent;
    SharedPreferences preferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
    // A missing CHOOSE reads as "nothing". Both outcomes of this check build an intent for
    // MY_LIST2_RANDOM, so a STUDENT value and any other value open the same screen.
    if (preferences.getString("CHOOSE", "nothing").equals("STUDENT")) {
      myIntent = new Intent(activity, MY_LIST2_RANDOM.class);
    } else {
      myIntent = new Intent(activity, MY_LIST2_RANDOM.class);
    }
    // The launch runs on whatever thread runs this Runnable, which must be able to start
    // activities.
    activity.startActivity(myIntent);
  }
}
