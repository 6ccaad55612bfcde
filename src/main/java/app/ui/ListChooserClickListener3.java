/*
 * On a click, closes the chooser dialog and opens a list screen picked by the CHOOSE value in the
 * MyApp_Settings00xbn preferences: MY_LIST2 for STUDENT, MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

// List chooser click listener
public class ListChooserClickListener3 implements View.OnClickListener {

    private final MULTIPLE_PICTURES4_WITH_AUDIO activity;
    private final Dialog dialog;

    public ListChooserClickListener3(MULTIPLE_PICTURES4_WITH_AUDIO activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss the dialog
        dialog.cancel();

        // Decide which activity to start based on settings
        SharedPreferences sharedPreferences =
                activity.getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_PICTURES4_WITH_AUDIO.MODE_PRIVATE);
        String choose = sharedPreferences.getString("CHOOSE", "nothing");

        Intent intent;
        // The match is exact and case-sensitive, so a missing key (read as "nothing") or a value
        // such as "student" opens MY_LIST.
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
