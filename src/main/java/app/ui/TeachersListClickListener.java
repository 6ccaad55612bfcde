/*
 * Dialog button handler on the MULTIPLE_44_Equations screen that always opens MY_LIST2_TEACHERS,
 * with no role check.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

// Closes the dialog and opens the teachers' list.
public class TeachersListClickListener implements View.OnClickListener {

    public final MULTIPLE_44_Equations activity;
    public final Dialog dialog;

    public TeachersListClickListener(MULTIPLE_44_Equations activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the new activity starts, so it does not stay open over
        // the teachers' list.
        dialog.cancel();
        Intent i;
        i = new Intent(activity, MY_LIST2_TEACHERS.class);
        activity.startActivity(i);
    }
}
