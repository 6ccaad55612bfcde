/*
 * Runnable that opens MY_LIST2_TEACHERS from MULTIPLE_44 after reading the CHOOSE setting from
 * "MyApp_Settings00xbn".
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeachersListLauncher implements Runnable {

  public final MULTIPLE_44 activity;

  public TeachersListLauncher(MULTIPLE_44 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void run() {

   Intent myIntent;
    SharedPreferences preferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
    // CHOOSE defaults to "nothing" when unset. The STUDENT branch and the other branch both target
    // MY_LIST2_TEACHERS, so the same screen opens in every case.
    if (preferences.getString("CHOOSE", "nothing").equals("STUDENT")) {
      myIntent = new Intent(activity, MY_LIST2_TEACHERS.class);
    } else {
      myIntent = new Intent(activity, MY_LIST2_TEACHERS.class);
    }
    // Starting the activity here requires a thread that is allowed to start activities.
    activity.startActivity(myIntent);
  }
}
