/*
 * Click handler that cancels its dialog and opens MY_LIST2_RANDOM when the CHOOSE preference is
 * STUDENT, or MY_LIST otherwise.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class StudentListClickListener implements View.OnClickListener {
    public final MULTIPLE_11_INFANT3 activity;
    public final Dialog dialog;

    public StudentListClickListener(MULTIPLE_11_INFANT3 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first so it does not stay on screen behind the new activity.
        dialog.cancel();
        Intent intent;
        SharedPreferences sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing CHOOSE reads as "nothing" and takes the MY_LIST branch. The match is exact and
        // case-sensitive.
        String CHOOSE = sharedPref.getString("CHOOSE", "nothing");
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
