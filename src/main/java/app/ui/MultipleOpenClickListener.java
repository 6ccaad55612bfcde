/*
 * Handles a click in a dialog by cancelling that dialog and then starting the MY_LIST2_TEACHERS
 * activity from the host MULTIPLE_OPEN activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

// Closes the dialog and opens the teachers' list
public class MultipleOpenClickListener implements View.OnClickListener {

    public final MULTIPLE_OPEN activity;
    public final Dialog dialog;

    public MultipleOpenClickListener(MULTIPLE_OPEN activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the new activity starts, so it is not left showing over
        // the host when the user comes back.
        dialog.cancel();
        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        Intent intent = settings.getString("CHOOSE", "nothing").equals("STUDENT")
                ? new Intent(activity, MY_LIST2_TEACHERS.class)
                : new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(intent);
    }
}
