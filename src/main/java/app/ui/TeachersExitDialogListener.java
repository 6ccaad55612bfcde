/*
 * Dialog button handler for MY_LIST2_TEACHERS. It closes the dialog first and then finishes the
 * activity.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeachersExitDialogListener implements DialogInterface.OnClickListener {
    public final MY_LIST2_TEACHERS activity;

    public TeachersExitDialogListener(MY_LIST2_TEACHERS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
