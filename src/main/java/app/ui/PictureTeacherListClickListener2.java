/*
 * Closes the dialog, then starts MY_LIST2_TEACHERS from a MULTIPLE_3_PICTURES screen. The "CHOOSE"
 * preference is read and compared with "STUDENT", and either branch targets MY_LIST2_TEACHERS.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class PictureTeacherListClickListener2 implements View.OnClickListener {
    public final MULTIPLE_3_PICTURES activity;
    public final Dialog dialog;

    public PictureTeacherListClickListener2(MULTIPLE_3_PICTURES activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancelling also fires any cancel listener set on the dialog, before navigation begins.
        dialog.cancel();

        {
            String choice;
            Intent intent2;

            SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // A missing key yields "nothing", which takes the else branch.
            choice = prefs.getString("CHOOSE", "nothing");

            if (choice.equals("STUDENT")) {
                intent2 = new Intent(activity, MY_LIST2_TEACHERS.class);
            } else {
                intent2 = new Intent(activity, MY_LIST2_TEACHERS.class);
            }
            activity.startActivity(intent2);
        }
    }
}
