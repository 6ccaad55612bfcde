/*
 * Click listener that closes the dialog and then opens MY_LIST2_TEACHERS. It reads the CHOOSE
 * setting, but either outcome of the check leads to that same screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListDialogClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final MULTIPLE_3_PICTURES activity;
    public TeacherListDialogClickListener2(MULTIPLE_3_PICTURES activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String no = sharedPreferences.getString("CHOOSE", "nothing");
        // Both sides of the conditional build the same intent, so STUDENT, "nothing" and any other
        // value all open MY_LIST2_TEACHERS.
        Intent intent = no.equals("STUDENT") ? new Intent(activity, MY_LIST2_TEACHERS.class) : new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(intent);
    }
}
