/*
 * Cancels the dialog on click and starts MY_LIST2_TEACHERS from an Exercise43Activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeachersClickListener implements View.OnClickListener{

    public final Exercise43Activity activity;
    public final Dialog dialog;

    public TeachersClickListener(Exercise43Activity activity,Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // CHOOSE is read and tested for STUDENT, yet both branches target MY_LIST2_TEACHERS, so
        // neither the stored choice nor its default "nothing" changes the destination.
        String openid = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent openintent = null;
        if (openid.equals("STUDENT")){
            openintent = new Intent(this.activity, MY_LIST2_TEACHERS.class);
        }

        else {openintent = new Intent(this.activity, MY_LIST2_TEACHERS.class);}

        this.activity.startActivity(openintent);
    }
}
