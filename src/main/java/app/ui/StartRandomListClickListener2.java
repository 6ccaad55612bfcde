/*
 * Button handler that cancels its dialog, reads the saved "CHOOSE" setting and starts
 * MY_LIST2_RANDOM from the MULTIPLE_33 screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class StartRandomListClickListener2 implements View.OnClickListener {

    public final MULTIPLE_33 activity;
    public final Dialog dialog;

    public StartRandomListClickListener2(MULTIPLE_33 multiple8, Dialog dialog) {
        this.activity = multiple8;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // The dialog is cancelled before the next screen starts, so it does not stay over the
        // caller.
        dialog.cancel();

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // "nothing" is the default when no choice has been saved.
        String lastChoice = settings.getString("CHOOSE", "nothing");

        final Intent loadTeacherSubjectActivity;

        if(lastChoice.equals("STUDENT")){
            loadTeacherSubjectActivity =  new Intent(activity, MY_LIST2_RANDOM.class);
        } else {

            loadTeacherSubjectActivity =  new Intent(activity, MY_LIST2_RANDOM.class);
        }

        activity.startActivity(loadTeacherSubjectActivity);
    }


}
