/*
 * Click handler that cancels its dialog and then starts MY_LIST2_TEACHERS from the
 * FruitQuizActivity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListClickListener implements View.OnClickListener {
    public final FruitQuizActivity activity;
    public final Dialog dialog;

    public TeacherListClickListener(FruitQuizActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent;
        SharedPreferences sharedPref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Both branches build the same intent, so MY_LIST2_TEACHERS opens whatever CHOOSE holds,
        // including the "nothing" default when the key is missing.
        String CHOOSE = sharedPref.getString("CHOOSE", "nothing");
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        } else {
            intent = new Intent(activity, MY_LIST2_TEACHERS.class);
        }
        activity.startActivity(intent);
    }
}
