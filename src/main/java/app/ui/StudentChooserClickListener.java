/*
 * Closes the dialog and opens one of two list screens, chosen by the CHOOSE value in shared
 * preferences. It opens MY_LIST2 when the value is exactly STUDENT and MY_LIST for anything else.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class StudentChooserClickListener implements View.OnClickListener {
    public final MULTIPLE_PICTURES432_HORIZONTAL activity;
    public final Dialog dialog;

    public StudentChooserClickListener(MULTIPLE_PICTURES432_HORIZONTAL activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the preference is read and the next screen starts.
        dialog.cancel();
        Intent intent;
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // A missing key gives 'nothing', which leads to MY_LIST. The match is case-sensitive, so
        // 'student' also opens MY_LIST.
        String choose = prefs.getString("CHOOSE", "nothing");
        if (choose.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }
        activity.startActivity(intent);
    }
}
