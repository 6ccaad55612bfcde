/*
 * A Runnable that reads the CHOOSE value from the app preferences file. It opens MY_LIST2_RANDOM
 * for STUDENT and MY_LIST for any other value.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class RoleRedirectTask implements Runnable {

    public final MULTIPLE_PICTURES432_VERTICAL activity;

    public RoleRedirectTask(MULTIPLE_PICTURES432_VERTICAL activity) {
        this.activity = activity;
    }

    @Override
    public void run () {
        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key gives "nothing", which takes the MY_LIST branch. The match is exact and
        // case-sensitive, so "student" also goes to MY_LIST.
        String roleInput = settings.getString("CHOOSE", "nothing");
        Intent next;
        if (roleInput.equals("STUDENT")) {
            next = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            next = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(next);
    }
}
